/*
 * Holds the key strings shared by preferences and analytics, and an activity that hands a
 * SlotsGame to libGDX's Android backend with its default configuration.
 */
package com.quararo.onecasino

import android.os.Bundle
import com.badlogic.gdx.backends.android.AndroidApplication
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration

const val APPSFLYER_SUBS_ANALYTIC_KEY = "appsflyer_subs"
const val FACEBOOK_SUBS_ANALYTIC_KEY = "facebook_subs"
const val FIRST_OPEN_ANALYTIC_KEY = "first_open"
const val EVENT_NAME_ANALYTIC_KEY = "open_app"
const val FINAL_URL_ANALYTIC_KEY = "final_url"
const val PREF = "pref"
/**
 * The key ends in a space, so reads and writes must use this constant, not a retyped literal.
 */
const val FIRST_OPEN_KEY = "FIRST_OPEN_KEY "
const val FACEBOOK_DATA_KEY = "FACEBOOK_DATA_KEY"
const val APPSFLYER_DATA_KEY = "APPSFLYER_DATA_KEY"

/**
 * Launcher: starts libGDX with the slot game.
 * */
class StartActivity : AndroidApplication() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, as Android requires; libGDX then creates the view and drives
        // the game's lifecycle.
        initialize(SlotsGame(), AndroidApplicationConfiguration())
    }
}
