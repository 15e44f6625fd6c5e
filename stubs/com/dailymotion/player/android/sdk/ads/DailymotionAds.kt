// Stand-in for the Dailymotion ads SDK's entry point (com.dailymotion.player.android.sdk.ads:
// DailymotionAds, LogLevel): it keeps the log level that AdsLogger follows.
package com.dailymotion.player.android.sdk.ads

enum class LogLevel { All }

object DailymotionAds {
    internal var logLevel: LogLevel? = null

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }
}
