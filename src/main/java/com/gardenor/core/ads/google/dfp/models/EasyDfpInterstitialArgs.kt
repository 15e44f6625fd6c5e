/*
 * Holds an Ad Manager interstitial request, whose Prebid auction bids for the single fixed size
 * 320x480.
 */
package com.gardenor.core.ads.google.dfp.models

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter

/**
 * An Ad Manager interstitial request.
 */
class EasyDfpInterstitialArgs(adUnitId: String, requestBuilder: AdManagerAdRequest.Builder) :
    EasyDfpArgs(adUnitId, requestBuilder) {

    /** Prebid's size of an interstitial. */
    override val bidSizes: List<AdSize> = listOf(AdSize(320, 480))

    /**
     * Sets the inherited prebid and returns these args so calls chain; null clears an adapter set
     * earlier.
     */
    fun prebidAdapter(prebidAdapter: EasyPrebidAdapter?): EasyDfpInterstitialArgs = apply { prebid = prebidAdapter }
}
