package com.quararo.onecasino

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

// Alone in its class: surefire gives each class a JVM of its own, so the SDKs' start-up lines
// (logged once per process) are seen here.
@RunWith(RobolectricTestRunner::class)
class GameAppTest {

    @Test
    fun startUpInitialisesAppsFlyerAndActivatesAppMetricaWithTheResourceKey() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is GameApp)
        val key = app.getString(R.string.yandex_app_metrica_DEV_KEY)
        val activated = "Activate AppMetrica with APIKey ${key.take(8)}-xxxx-xxxx-xxxx-xxxxxxxx${key.takeLast(4)}"
        val end = System.currentTimeMillis() + 5000
        while (ShadowLog.getLogsForTag("AppMetrica").none { it.msg == activated } && System.currentTimeMillis() < end) {
            Thread.sleep(50)
        }
        assertTrue(ShadowLog.getLogsForTag("AppMetrica").any { it.msg == activated })
        assertTrue(ShadowLog.getLogsForTag("AppsFlyer_6.12.2").any { it.msg.startsWith("Initializing AppsFlyer SDK") })
    }
}
