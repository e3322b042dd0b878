/*
 * Logs an install event to Firebase Analytics, carrying the referrer extra read from the incoming
 * intent. Logging happens only when the intent, a non-empty referrer and the context are all
 * present.
 */
package com.quararo.onecasino

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

const val REFERRER_ANALYTIC_KEY = "referrer"
const val APP_ONINSTALL_EVENT_ANALYTIC_KEY = "install_app"

/**
 * Ресивер, отправляющий referrer установки в аналитику
 * */
class AppInstallReceiver : BroadcastReceiver() {

    /**
     * Assigned anew on each logged broadcast, just before use, so it is never read uninitialized.
     */
    private lateinit var firebaseAnalytics:FirebaseAnalytics
    private lateinit var analyticsBundle:Bundle

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            val referrer: String =
                try {
                    // The !! throws when the extra is absent. The catch turns that into an empty
                    // referrer, and an empty referrer skips logging.
                    it.getStringExtra("referrer")!!
                }catch (ex:Throwable){
                    println(ex)
                    ""
                }
            if (referrer.isNotEmpty()) {
                context?.let {
                    firebaseAnalytics = FirebaseAnalytics.getInstance(it)
                    analyticsBundle = Bundle()
                    analyticsBundle.putString(REFERRER_ANALYTIC_KEY, referrer)
                    firebaseAnalytics.logEvent(APP_ONINSTALL_EVENT_ANALYTIC_KEY, analyticsBundle)
                }
            }
        }
    }

}
