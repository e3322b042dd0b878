/*
 * Sends the install-referrer broadcast through Robolectric and checks what Firebase Analytics
 * writes to the log. A referrer yields one install_app event that holds it, and a missing or empty
 * extra yields none.
 */
package com.quararo.onecasino

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppInstallReceiverTest {

    /** Sends the Play Store's broadcast to the receiver that the manifest registers; returns the events logged. */
    private fun installReferrer(referrer: String?): List<String> {
        val app = RuntimeEnvironment.getApplication()
        // setPackage confines delivery to this app's own receivers.
        val intent = Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
        if (referrer != null) intent.putExtra("referrer", referrer)
        app.sendBroadcast(intent)
        // Running the main looper until idle lets the receiver's onReceive finish before the log
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
    }

    @Test
    fun referrerIsLoggedAsInstallEvent() {
        assertEquals(listOf("event install_app {referrer=utm_source=test}"), installReferrer("utm_source=test"))
    }

    @Test
    fun missingOrEmptyReferrerLogsNothing() {
        assertEquals(emptyList<String>(), installReferrer(null))
        // Here the extra is present but empty, unlike the call above where it is absent.
        assertEquals(emptyList<String>(), installReferrer(""))
    }
}
