/*
 * Starts the launcher activity under Robolectric and drives libGDX frames and taps through
 * Renderer. It reads the slot screen's actors by index from the stage that serves as input
 * processor. The tests check what a spin costs, the order in which reels stop, the symbol grid,
 * the payout of a three-of-a-kind, and the bounds of the random-coordinate helpers.
 */
package com.quararo.onecasino

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.quararo.onecasino.helpers.getRandomX
import com.quararo.onecasino.helpers.getRandomY
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The game as the launcher starts it, on a 1920 x 1080 surface. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGLES20Queries::class])
class SlotsGameTest {

    private lateinit var renderer: Renderer
    private lateinit var stage: Stage

    // LevelScreen's actors, in the order it adds them.
    private val reels get() = (1..3).map { stage.actors[it] as Group }
    /**
     * Indices follow add order, so an actor inserted earlier in LevelScreen shifts every lookup
     * here.
     */
    private val scoreLabel get() = stage.actors[7] as Label
    private val winLabel get() = stage.actors[8] as Label
    private val winnerLogo get() = stage.actors[9]
    private val spinButton get() = stage.actors[10]

    /**
     * Payout for each symbol when all three reels stop on it; the win test compares the win label
     * with this entry.
     */
    private val winTable = mapOf(
        Slots.DIAMOND to 24, Slots.SEVEN to 44, Slots.CHERRY to 2, Slots.LEMON to 8, Slots.PLUM to 6,
        Slots.BAR to 16, Slots.WATERLEMON to 10, Slots.BELL to 12, Slots.WILD to 4
    )

    @Before
    fun start() {
        Robolectric.buildActivity(StartActivity::class.java).setup()
        renderer = Renderer(1920, 1080)
        stage = Gdx.input.inputProcessor as Stage
        // 2.3 s of frames lets start-up settle before each test; the first test then expects root
        // alpha 1 and still reels.
        renderer.frames(2.3)
    }

    private fun reelPositions() = reels.map { reel -> reel.children.map { it.y } }

    private fun touchSpin() {
        val b = spinButton
        // Turns the button's centre in stage units into y-down screen pixels, the form that tap
        // expects.
        val p = stage.stageToScreenCoordinates(Vector2(b.x + b.width / 2, b.y + b.height / 2))
        renderer.tap(p.x, p.y)
    }

    /** Renders until no reel has moved for half a second; returns, per reel, the frame of its last move. */
    private fun awaitReelsStill(): List<Int> {
        val lastMove = IntArray(3)
        var last = reelPositions()
        var frame = 0
        // Loops until 30 passes have gone by since the latest move on any reel; each pass renders
        // about 0.02 s.
        while (frame - lastMove.max() < 30) {
            renderer.frames(0.02)
            frame++
            val now = reelPositions()
            for (i in 0..2) if (now[i] != last[i]) lastMove[i] = frame
            last = now
            // Caps the wait at 1000 passes, so a reel that never stops fails the test instead of
            // hanging it.
            assertTrue("reels still spin after $frame frames", frame < 1000)
        }
        return lastMove.toList()
    }

    /** The symbol each reel shows aligned in its window, at y = 0. */
    private fun stopSymbols() = reels.map { reel -> reel.children.single { it.y == 0f }.userObject as Slots }

    @Test
    fun startThenSpinCostsOnePointAndStopsLeftToRightOnAlignedSymbols() {
        assertEquals(1f, stage.root.color.a)
        assertEquals("100", scoreLabel.text.toString())
        val halted = reelPositions()
        renderer.frames(0.3)
        assertEquals(halted, reelPositions())

        touchSpin()
        assertEquals("99", scoreLabel.text.toString())
        renderer.frames(0.5)
        assertNotEquals(halted, reelPositions())
        // A tap while the reels move is not charged.
        touchSpin()
        assertEquals("99", scoreLabel.text.toString())

        val lastMove = awaitReelsStill()
        assertTrue("stopped in order $lastMove", lastMove[0] <= lastMove[1] && lastMove[1] <= lastMove[2])
        assertEquals(3, stopSymbols().size)
        assertEquals("99", scoreLabel.text.toString())
        // 1080 / 5 is integer division, giving 216; times 1.1 that is 237.6, the expected gap
        // between neighbouring symbols on each reel.
        for (ys in reelPositions()) ys.sorted().zipWithNext { a, b -> assertEquals(1080 / 5 * 1.1f, b - a, 0.01f) }
    }

    @Test
    fun winShowsTheTableAmountAndTheNextSpinAddsIt() {
        var spins = 0
        while (winLabel.text.isEmpty()) {
            // At most 30 spins are tried before failing; starting from 100 points they cost at
            // most 30.
            assertTrue("no win in 30 spins", spins++ < 30)
            touchSpin()
            awaitReelsStill()
        }
        val symbols = stopSymbols()
        assertEquals(1, symbols.distinct().size)
        val win = winTable.getValue(symbols[0])
        assertEquals(win.toString(), winLabel.text.toString())
        assertEquals(Color.RED, winLabel.color)
        assertEquals(1f, winnerLogo.color.a)

        val score = scoreLabel.text.toString().toInt()
        touchSpin()
        // The win is paid on the next tap together with that spin's one-point cost: a score of 95
        // with a win of 8 shows 102.
        assertEquals((score + win - 1).toString(), scoreLabel.text.toString())
        assertEquals("", winLabel.text.toString())
        renderer.frames(0.6)
        assertEquals(0f, winnerLogo.color.a)
    }

    @Test
    fun randomCoordinatesLieOnTheScreenLessTheOffsetInWorldUnits() {
        repeat(200) {
            val x = getRandomX(100f, 2)
            val y = getRandomY(100f, 2)
            // A whole pixel in 0..1719 is halved, so x stays below 860 and is a multiple of 0.5.
            assertTrue(x >= 0f && x < (1920 - 200) / 2f && x * 2 == Math.round(x * 2).toFloat())
            assertTrue(y >= 0f && y < (1080 - 200) / 2f)
        }
        // 960 * 2 = 1920 leaves nextInt(0, 0), an empty range that it rejects.
        assertThrows(IllegalArgumentException::class.java) { getRandomX(960f, 2) }
        assertThrows(IllegalArgumentException::class.java) { getRandomY(540f, 2) }
    }
}
