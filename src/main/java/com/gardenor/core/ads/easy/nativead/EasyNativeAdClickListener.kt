package com.gardenor.core.ads.easy.nativead

/**
 * Told when a loaded native ad is clicked.
 */
fun interface EasyNativeAdClickListener {
    fun onNativeAdClicked()
}
