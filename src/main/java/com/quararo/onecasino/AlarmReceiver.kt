/*
 * Receives broadcasts and ignores them, because onReceive has an empty body.
 */
package com.quararo.onecasino

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
