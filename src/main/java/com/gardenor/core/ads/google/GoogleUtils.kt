package com.gardenor.core.ads.google

import com.google.android.gms.ads.admanager.AdManagerAdView

object GoogleUtils {

    /** Whether the view has been bound to an ad unit already; one cannot be rebound. */
    fun AdManagerAdView.hasUnitId(): Boolean = !adUnitId.isNullOrEmpty()

    /** Detaches the listeners and destroys the ad. */
    fun AdManagerAdView.cleanup() {
        adListener = EmptyAdListener
        appEventListener = null
        destroy()
    }
}
