/*
 * Game entry that shows a new LevelScreen when created.
 */
package com.quararo.onecasino

import com.badlogic.gdx.Game

class SlotsGame : Game() {

    override fun create() {
        startGame()
    }

    fun startGame() { setScreen(LevelScreen(this)) }
}
