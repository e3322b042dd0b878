package com.quararo.onecasino

import android.os.Bundle
import com.badlogic.gdx.backends.android.AndroidApplication
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration

/**
 * Launcher: starts libGDX with the slot game.
 * */
class StartActivity : AndroidApplication() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize(SlotsGame(), AndroidApplicationConfiguration())
    }
}
