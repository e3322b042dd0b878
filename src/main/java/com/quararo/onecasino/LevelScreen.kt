/*
 * Runs a three-reel slot machine on a libGDX Stage. show loads every texture, lays out the
 * background, panels, button and three reel groups of shuffled symbol images, then fades the stage
 * in. Each render frame scrolls the spinning reels (spinSlots), snaps any reel that just halted
 * onto its row (correctSlotsPositions), shows a pending win (checkWin), and only then acts and
 * draws the stage. A tap on the spin button restarts the reels one after another and later picks
 * their target symbols. The spin flags, stop targets, offsets and win fields carry state between
 * these steps.
 */
package com.quararo.onecasino

import com.quararo.onecasino.helpers.AssetDescriptors
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Screen
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.viewport.FitViewport
import kotlin.random.Random

/**
 * Needs a live Gdx context when constructed, because the constructor reads the window size,
 * creates a SpriteBatch and generates a font.
 */
class LevelScreen(val game: SlotsGame) : Screen {

    /**
     * Window size at construction. initImages lays everything out from these values, and resize
     * overwrites them without redoing that layout.
     */
    private var screenWidth = Gdx.graphics.width.toFloat()
    private var screenHeight = Gdx.graphics.height.toFloat()

    /**
     * Side of one reel cell in pixels, a fifth of the window height. For example, a window 1080
     * high gives 216, and the font size, reel spacing, button size and logo size all derive from
     * it.
     */
    private var slotSize: Float

    private val camera: OrthographicCamera
    private val stage: Stage

    private lateinit var assetManager: AssetManager
    private lateinit var bitmapFont: BitmapFont
    private lateinit var textStyle: Label.LabelStyle
    private lateinit var scoreLabel: Label
    private lateinit var winLabel: Label

    private lateinit var bg: Image
    private lateinit var bgSlots: Image
    private lateinit var scorePanel: Image
    private lateinit var winPanel: Image
    private lateinit var replayBtn: Image
    private lateinit var winnerLogo: Image

    /**
     * Each group is one reel: a column of symbol images whose y values are relative to the group,
     * with the resting row at y = 0.
     */
    private val roll1Group = Group()
    private val roll2Group = Group()
    private val roll3Group = Group()

    private val fontBatch: SpriteBatch

    /**
     * Scroll speed in pixels per second, multiplied by the frame delta.
     */
    private var spinVelocity = 2000

    /**
     * These start true, so the reels scroll during the opening fade-in. startSpin only proceeds
     * when all three are false.
     */
    private var isRoll1Spinning: Boolean = true
    private var isRoll2Spinning: Boolean = true
    private var isRoll3Spinning: Boolean = true

    /**
     * Name of the symbol each reel must stop on. The empty string matches no symbol name, so a
     * reel with it keeps spinning until generateCombination sets a target.
     */
    private var roll1StopSlot: String = ""
    private var roll2StopSlot: String = ""
    private var roll3StopSlot: String = ""

    /**
     * How far below y = 0 the stop symbol was when its reel halted. correctSlotsPositions applies
     * and clears it, and 0 also means nothing is pending.
     */
    private var roll1StopSlotOffset: Float = 0f
    private var roll2StopSlotOffset: Float = 0f
    private var roll3StopSlotOffset: Float = 0f

    /**
     * Starting credits. Each spin costs one, and a win is only added at the start of the next
     * spin.
     */
    private var currentScore = 100

    /**
     * winSize is the payout of the current forced win, 0 for none. winChecked keeps checkWin from
     * restarting the logo fade-in every frame after the win is shown.
     */
    private var winChecked = false
    private var winSize = 0

    /**
     * slotSize must be set before generateFont, which sizes the font from it. The stage starts
     * fully transparent and becomes the input processor so the spin button receives touches.
     */
    init {
        camera = OrthographicCamera(screenWidth, screenHeight)
        // Moves the camera so world (0,0) is the bottom-left corner and actor coordinates match
        // window pixels.
        camera.translate(screenWidth / 2, screenHeight / 2)
        val viewport = FitViewport(screenWidth, screenHeight, camera)
        stage = Stage(viewport)
        stage.addAction(Actions.alpha(0f))
        Gdx.input.inputProcessor = stage
        fontBatch = SpriteBatch()
        slotSize = (screenHeight / 5)

        generateFont()
    }

    override fun show() {
        loadAssets()
        initImages()
        // After the two-second fade the flags are cleared directly, so the reels stop wherever
        // they are. No target or offset is set here, so they are not snapped to a row.
        stage.addAction(Actions.sequence(
                Actions.fadeIn(2f),
                Actions.run {
                    isRoll1Spinning = false; isRoll2Spinning = false; isRoll3Spinning = false
                })
        )
    }

    /**
     * A reel that halts in spinSlots records its offset, and correctSlotsPositions moves it onto
     * the row in the same frame, before the stage draws.
     */
    override fun render(delta: Float) {
        Gdx.gl.glClearColor(0.13529412f, 0.118431374f, 0.17215687f, 1f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        spinSlots(delta)
        correctSlotsPositions()
        checkWin()

        stage.act(delta)
        stage.draw()
    }

    /**
     * Only the camera and viewport are updated. The positions and sizes set in initImages stay as
     * computed from the first window size.
     */
    override fun resize(width: Int, height: Int) {
        screenWidth = Gdx.graphics.width.toFloat()
        screenHeight = Gdx.graphics.height.toFloat()
        camera.viewportWidth = screenWidth
        camera.viewportHeight = screenHeight
        camera.update()
        stage.viewport.update(width, height)
    }


    override fun pause() {

    }

    override fun resume() {

    }

    override fun hide() {

    }

    /**
     * The asset manager frees the textures it loaded. The font was generated outside it and needs
     * its own dispose.
     */
    override fun dispose() {
        assetManager.dispose()
        fontBatch.dispose()
        bitmapFont.dispose()
        stage.dispose()
    }

    /**
     * A new manager is built on each call, and finishLoading blocks until every queued texture is
     * ready, so initImages can fetch them synchronously.
     */
    private fun loadAssets() {
        assetManager = AssetManager()
        assetManager.run {
            load(AssetDescriptors.bg)
            load(AssetDescriptors.bg_slots_texture)
            load(AssetDescriptors.button_spin_texture)
            load(AssetDescriptors.panel_texture)

            load(AssetDescriptors.symbol_wild_texture)
            load(AssetDescriptors.symbol_diamond_texture)
            load(AssetDescriptors.symbol_seven_texture)
            load(AssetDescriptors.symbol_bar_texture)
            load(AssetDescriptors.symbol_bell_texture)
            load(AssetDescriptors.symbol_cherry_texture)
            load(AssetDescriptors.symbol_plum_texture)
            load(AssetDescriptors.symbol_lemon_texture)
            load(AssetDescriptors.symbol_waterlemon_texture)
            load(AssetDescriptors.symbol_wild_texture)

            load(AssetDescriptors.winner_texture)

            finishLoading()
        }
    }

    private fun initImages() {

        bg = Image(assetManager[AssetDescriptors.bg])
        bg.setSize(screenWidth, screenHeight)
        bg.setPosition(0f, 0f)
        stage.addActor(bg)
        // Actors draw in the order they are added, so the reels appear over bg and under bgSlots.
        stage.addActor(roll1Group)
        stage.addActor(roll2Group)
        stage.addActor(roll3Group)

        bgSlots = Image(assetManager[AssetDescriptors.bg_slots_texture])
        bgSlots.setSize(screenWidth, screenHeight)
        bgSlots.setPosition(0f, 0f)
        stage.addActor(bgSlots)

        scorePanel = Image(assetManager[AssetDescriptors.panel_texture])
        // Width is a sixth of the window, and height keeps the texture's aspect ratio because
        // before setSize the image reports the texture size. For example, at 1920 wide the panel
        // is 320 wide, centred on x = 640 and touching the top edge.
        scorePanel.setSize(
                screenWidth / 6,
                (scorePanel.height / scorePanel.width) * (screenWidth / 6)
        )
        scorePanel.setPosition((screenWidth / 3 - (scorePanel.width / 2)), (screenHeight - scorePanel.height))
        stage.addActor(scorePanel)

        winPanel = Image(assetManager[AssetDescriptors.panel_texture])
        winPanel.setSize(
                screenWidth / 6,
                (winPanel.height / winPanel.width) * (screenWidth / 6)
        )
        // Mirrors the score panel, centred at two thirds of the width (x = 1280 on a 1920 window).
        winPanel.setPosition((screenWidth - (screenWidth / 3) - (winPanel.width / 2)), (screenHeight - winPanel.height))
        stage.addActor(winPanel)

        scoreLabel = Label(currentScore.toString(), textStyle)
        // The label's left edge starts at the panel's centre, and the label is centred vertically
        // in the panel.
        scoreLabel.setPosition(
                (scorePanel.x) + (scorePanel.width / 2),
                (scorePanel.y + (scorePanel.height / 2f)) - (scoreLabel.height / 2)
        )
        stage.addActor(scoreLabel)

        winLabel = Label("", textStyle)
        // Uses the score panel's y, which equals the win panel's because both panels are sized and
        // top-aligned the same way.
        winLabel.setPosition(
                (winPanel.x) + (winPanel.width / 2),
                (scorePanel.y + (winPanel.height / 2f)) - (winLabel.height / 2)
        )
        stage.addActor(winLabel)

        winnerLogo = Image(assetManager[AssetDescriptors.winner_texture])
        winnerLogo.setSize(
                slotSize * 2,
                (winnerLogo.height / winnerLogo.width) * (slotSize * 2)
        )
        // Centred on the window at twice a cell's width, and kept transparent until checkWin fades
        // it in.
        winnerLogo.setPosition(screenWidth / 2 - winnerLogo.width / 2, screenHeight / 2 - winnerLogo.height / 2)
        stage.addActor(winnerLogo)
        winnerLogo.addAction(Actions.alpha(0f))

        replayBtn = Image(assetManager[AssetDescriptors.button_spin_texture])
        replayBtn.setSize(
                slotSize / 1.5f,
                (replayBtn.height / replayBtn.width) * (slotSize / 1.5f)
        )
        // For example, with slotSize 216 the button is 144 wide, and its bottom sits a third of
        // its own height above the window bottom.
        replayBtn.setPosition(screenWidth / 2 - replayBtn.width / 2, replayBtn.height / 3f)

        // startSpin ignores taps while any reel spins. The default InputListener.touchDown returns
        // false, so this listener receives no later touchUp or drag events for the touch.
        replayBtn.addListener(object : InputListener() {
            override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
                startSpin()
                return super.touchDown(event, x, y, pointer, button)
            }
        })
        stage.addActor(replayBtn)

        // Reel 2 is centred horizontally, and reels 1 and 3 sit two cell widths to either side. At
        // 1920x1080 the x values are 420, 852 and 1284, and every reel's origin is at y = 496.8.
        roll2Group.setPosition(screenWidth / 2 - (slotSize / 2f), (screenHeight / 2f - (slotSize / 5)))
        roll1Group.setPosition((roll2Group.x - (slotSize * 2f)), (screenHeight / 2f - (slotSize / 5)))
        roll3Group.setPosition((roll2Group.x + (slotSize * 2f)), (screenHeight / 2f - (slotSize / 5)))

        // Each reel gets its own shuffled order of every symbol, stacked upward from y = 0 with a
        // pitch of 1.1 cells. The symbol is kept in userObject for the stop test and for making
        // copies.
        Slots.values().toList().shuffled().forEach {
            val image = Image(assetManager[it.assetDescriptor])
            image.userObject = it
            image.setSize(slotSize, slotSize)
            image.setPosition(0f, if (roll1Group.children.isEmpty()) 0f else roll1Group.children.last().y + (slotSize * 1.1f))
            roll1Group.addActor(image)
        }

        Slots.values().toList().shuffled().forEach {
            val image = Image(assetManager[it.assetDescriptor])
            image.userObject = it
            image.setSize(slotSize, slotSize)
            image.setPosition(0f, if (roll2Group.children.isEmpty()) 0f else roll2Group.children.last().y + (slotSize * 1.1f))
            roll2Group.addActor(image)
        }

        Slots.values().toList().shuffled().forEach {
            val image = Image(assetManager[it.assetDescriptor])
            image.userObject = it
            image.setSize(slotSize, slotSize)
            image.setPosition(0f, if (roll3Group.children.isEmpty()) 0f else roll3Group.children.last().y + (slotSize * 1.1f))
            roll3Group.addActor(image)
        }
    }

    /**
     * children.last() needs every group to be non-empty, which holds once initImages has run. Any
     * return below ends the whole method for this frame, so when a reel halts, the reels after it
     * neither test nor move until the next frame.
     */
    private fun spinSlots(delta: Float) {
        val roll1GroupLastChild = roll1Group.children.last()
        val roll2GroupLastChild = roll2Group.children.last()
        val roll3GroupLastChild = roll3Group.children.last()

        if (isRoll1Spinning) {
            // A reel stops only when its stop slot lies in (-slotSize / 2, 0]. Each frame
            // moves it by spinVelocity * delta, so that step must stay under slotSize / 2 or
            // the slot can pass the window. At 60 fps with slotSize 216 the step is about 33
            // px and the window is 108 px. The test runs before any image moves, so a reel
            // that stops does not move at all in that frame.
            roll1Group.children.firstOrNull { (it.userObject as Slots).name == roll1StopSlot && (it.y <= 0 && it.y > -(slotSize / 2)) }?.let {
                isRoll1Spinning = false
                roll1StopSlotOffset = it.y
                return
            }
            // The images move from the top down, over a copy of the children, so a removal skips
            // none of them.
            roll1Group.children.reversed().forEach {
                it.setPosition(it.x, it.y - (spinVelocity * delta))
                // An image more than five slot heights below the group origin is replaced by a
                // copy placed above the last child, which was read at the start of the frame and
                // has already moved; the copy is not in the walk, so it does not move again. This
                // keeps the strip endless.
                if (it.y + (it.height * 5) < 0) {
                    val image = Image(assetManager[(it.userObject as Slots).assetDescriptor])
                    image.setSize(slotSize, slotSize)
                    image.userObject = it.userObject
                    image.setPosition(0f, roll1GroupLastChild.y + (slotSize * 1.1f))
                    roll1Group.addActor(image)
                    it.remove()
                }
            }
        }

        // Reel 2 may match its target while reel 1 still spins. That match is ignored and the reel
        // keeps moving, so it halts on a later pass of the symbol through the window, after reel 1
        // has stopped.
        if (isRoll2Spinning) {
            roll2Group.children.firstOrNull { (it.userObject as Slots).name == roll2StopSlot && (it.y <= 0 && it.y > -(slotSize / 2)) }?.let {
                if (!isRoll1Spinning) {
                    isRoll2Spinning = false
                    roll2StopSlotOffset = it.y
                    return
                }
            }
            roll2Group.children.reversed().forEach {
                it.setPosition(it.x, it.y - (spinVelocity * delta))
                // Same recycling as reel 1: an image is replaced once its y drops below minus five
                // cells, for example below -1080 when slotSize is 216.
                if (it.y + (it.height * 5) < 0) {
                    val image = Image(assetManager[(it.userObject as Slots).assetDescriptor])
                    image.setSize(slotSize, slotSize)
                    image.userObject = it.userObject
                    image.setPosition(0f, roll2GroupLastChild.y + (slotSize * 1.1f))
                    roll2Group.addActor(image)
                    it.remove()
                }
            }
        }

        // Same chain for reel 3, which waits on reel 2, so a spin ends from left to right.
        if (isRoll3Spinning) {
            roll3Group.children.firstOrNull { (it.userObject as Slots).name == roll3StopSlot && (it.y <= 0 && it.y > -(slotSize / 2)) }?.let {
                if (!isRoll2Spinning) {
                    isRoll3Spinning = false
                    roll3StopSlotOffset = it.y
                    return
                }
            }
            roll3Group.children.reversed().forEach {
                it.setPosition(it.x, it.y - (spinVelocity * delta))
                if (it.y + (it.height * 5) < 0) {
                    val image = Image(assetManager[(it.userObject as Slots).assetDescriptor])
                    image.setSize(slotSize, slotSize)
                    image.userObject = it.userObject
                    image.setPosition(0f, roll3GroupLastChild.y + (slotSize * 1.1f))
                    roll3Group.addActor(image)
                    it.remove()
                }
            }
        }
    }

    /**
     * nextInt(0, 100) returns 0 to 99, so values 71 to 99 force a win: 29 chances in 100. The
     * winning symbol is drawn uniformly, and its payout comes from the table below.
     */
    private fun generateCombination() {
        if (Random.nextInt(0, 100) > 70) {
            val winSlot = Slots.values().toList().random()
            roll1StopSlot = winSlot.name
            roll2StopSlot = roll1StopSlot
            roll3StopSlot = roll1StopSlot
            when (winSlot) {
                Slots.DIAMOND -> winSize = 24
                Slots.SEVEN -> winSize = 44 // LUCKY SEVEN
                Slots.CHERRY -> winSize = 2
                Slots.LEMON -> winSize = 8
                Slots.PLUM -> winSize = 6
                Slots.BAR -> winSize = 16
                Slots.WATERLEMON -> winSize = 10
                Slots.BELL -> winSize = 12
                Slots.WILD -> winSize = 4
            }

        } else {
            // Independent picks can still land on three equal symbols, but winSize stays at the 0
            // that startSpin left, so such a line pays nothing.
            roll1StopSlot = Slots.values().toList().random().name
            roll2StopSlot = Slots.values().toList().random().name
            roll3StopSlot = Slots.values().toList().random().name
        }
    }

    /**
     * A pending win is credited only here, at the next spin. For example, a score of 100 with a
     * win of 24 becomes 100 + 24 - 1 = 123.
     */
    private fun startSpin() {
        if (!isRoll1Spinning && !isRoll2Spinning && !isRoll3Spinning) {

            if (winSize > 0) {
                winChecked = false
                winnerLogo.addAction(Actions.fadeOut(0.5f))
                currentScore += winSize
                winSize = 0
                winLabel.setText("")
            }

            currentScore--
            scoreLabel.setText(currentScore)

            // Clearing the targets keeps every reel spinning until generateCombination runs.
            roll1StopSlot = ""
            roll2StopSlot = ""
            roll3StopSlot = ""
            // Reels start 0.2 s apart, and the targets are chosen 2 s after the third reel starts,
            // 2.4 s after the tap. Each reel then halts once its target scrolls into the stop
            // window.
            stage.addAction(Actions.sequence(
                    Actions.run {
                        isRoll1Spinning = true
                    },
                    Actions.delay(0.2f),
                    Actions.run {
                        isRoll2Spinning = true
                    },
                    Actions.delay(0.2f),
                    Actions.sequence(
                            Actions.run {
                                isRoll3Spinning = true
                            },
                            Actions.delay(2f),
                            Actions.run {
                                generateCombination()
                            }
                    )
            ))

        }
    }

    /**
     * Runs every frame but acts once per win, only after all reels have halted. By then
     * correctSlotsPositions has already aligned every reel.
     */
    private fun checkWin() {
        if (!winChecked && winSize > 0) {
            if (!isRoll1Spinning && !isRoll2Spinning && !isRoll3Spinning) {
                winLabel.setText(winSize.toString())
                winLabel.color = Color.RED
                winChecked = true
                winnerLogo.addAction(Actions.fadeIn(0.5f))
            }
        }
    }

    /**
     * Shifts a whole reel by its recorded offset so the stop symbol lands exactly at y = 0. For
     * example, an offset of -40 moves every image up by 40.
     */
    private fun correctSlotsPositions() {
        if (roll1StopSlotOffset != 0f) {
            roll1Group.children.forEach { it.setPosition(it.x, it.y - roll1StopSlotOffset) }
            roll1StopSlotOffset = 0f
        }

        if (roll2StopSlotOffset != 0f) {
            roll2Group.children.forEach { it.setPosition(it.x, it.y - roll2StopSlotOffset) }
            roll2StopSlotOffset = 0f
        }
        if (roll3StopSlotOffset != 0f) {
            roll3Group.children.forEach { it.setPosition(it.x, it.y - roll3StopSlotOffset) }
            roll3StopSlotOffset = 0f
        }
    }

    /**
     * The font height is slotSize / 2.4, for example 90 px when slotSize is 216.
     */
    private fun generateFont() {
        val generator = FreeTypeFontGenerator(Gdx.files.internal("bitmapfont/Amatic-Bold.ttf"))
        val parameter = FreeTypeFontGenerator.FreeTypeFontParameter()
        parameter.size = (slotSize / 2.4f).toInt()
        parameter.color = Color.WHITE
        bitmapFont = generator.generateFont(parameter)
        generator.dispose() // avoid a memory leak!

        // Both labels use this white style, and checkWin recolours the win label red.
        textStyle = Label.LabelStyle(bitmapFont, Color.WHITE)
    }
}
