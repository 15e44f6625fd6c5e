// Stand-in for the Dailymotion ads SDK's logger (com.dailymotion.player.android.sdk.ads.logging):
// debug lines go to logcat when DailymotionAds logs all, errors always.
package com.dailymotion.player.android.sdk.ads.logging

import android.util.Log
import com.dailymotion.player.android.sdk.ads.DailymotionAds
import com.dailymotion.player.android.sdk.ads.LogLevel

object AdsLogger {
    private const val TAG = "DailymotionAds"

    @JvmStatic
    fun debug(message: String) {
        if (DailymotionAds.logLevel == LogLevel.All) Log.d(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }
}
