package com.gardenor.core.ads.easy

/**
 * Constants of the ad framework.
 */
object EasyAdManager {
    const val LOG_TAG = "EasyAd"
}
