package com.gardenor.core.ads.easy.nativead

/**
 * Told how a native ad load ended. A failed load is told by onNoNativeToLoad, after
 * onNativeAdFailed when the failure is more than an empty answer.
 */
interface EasyNativeAdListener<T> {

    fun onNativeAdLoaded(nativeAd: T)

    /** [network] names the ad network that failed. */
    fun onNativeAdFailed(network: String, e: Exception?)

    fun onNoNativeToLoad()
}
