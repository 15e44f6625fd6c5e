package com.gardenor.core.ads.test

import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * Lets UI tests follow the ad views that they wait for: a load that swaps an ad view for a new one
 * is told to [onAdViewReplacedListener].
 */
object AdsIdlingResource {

    @JvmStatic
    var onAdViewReplacedListener: ((oldView: AdManagerAdView, newView: AdManagerAdView) -> Unit)? = null

    @JvmStatic
    fun onAdViewReplaced(oldView: AdManagerAdView, newView: AdManagerAdView) {
        onAdViewReplacedListener?.invoke(oldView, newView)
    }
}
