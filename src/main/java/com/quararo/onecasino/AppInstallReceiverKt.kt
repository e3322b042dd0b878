@file:JvmName("AppInstallReceiverKt")

package com.quararo.onecasino

/**
 * Bundle key under which the referrer string is logged.
 */
const val REFERRER_ANALYTIC_KEY = "referrer"
/**
 * Event name logged once per referrer broadcast.
 */
const val APP_ONINSTALL_EVENT_ANALYTIC_KEY = "install_app"
