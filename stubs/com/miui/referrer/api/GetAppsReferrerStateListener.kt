// Stand-in for Xiaomi's referrer library (served nowhere here), whose listener AppsFlyer's classes name.
package com.miui.referrer.api

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
    fun onGetAppsServiceDisconnected()
}
