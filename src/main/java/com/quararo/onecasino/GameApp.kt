/*
 * Starts three SDKs once, when the process is created: AppsFlyer with a key from string resources,
 * then Firebase, then AppMetrica with activity auto-tracking. Every callback on the AppsFlyer
 * listener has an empty body, so attribution results arrive but are discarded.
 */
package com.quararo.onecasino

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.firebase.FirebaseApp
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

/**
 * База
 * */
class GameApp:Application(){

    /**
     * Public mutable flag that starts false. Nothing in this class changes it.
     */
    var isOpenedFromPush = false

    override fun onCreate() {
        super.onCreate()

        val conversionDataListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any>) ///подписан на атрибуты инсталла
            {
            }

            override fun onConversionDataFail(errorMessage: String) {
            }

            override fun onAppOpenAttribution(conversionData: Map<String, String>) ///на диплинк
            {
            }

            override fun onAttributionFailure(errorMessage: String) {
            }
        }

        // The listener passed here receives install attribution and deep-link callbacks. Those
        // callbacks currently do nothing.
        AppsFlyerLib.getInstance()
            .init(
                getString(R.string.AF_DEV_KEY) /*from values/strings*/,
                conversionDataListener,
                applicationContext
            )

        FirebaseApp.initializeApp(this)

        // Creating an extended library configuration.
        val config =
            YandexMetricaConfig.newConfigBuilder(getString(R.string.yandex_app_metrica_DEV_KEY))
                .build()
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(applicationContext, config)
        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this)
    }
}
