package com.gardenor.core.ads.google.dfp.models

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter

/**
 * An Ad Manager request: the ad unit and the request builder that takes its custom targeting,
 * with the Prebid bidding that completes it, see EasyAdRequestAdapter.
 */
abstract class EasyDfpArgs(val adUnitId: String?, val requestBuilder: AdManagerAdRequest.Builder) {

    var prebid: EasyPrebidAdapter? = null
        protected set

    /** The sizes that a Prebid auction bids for. */
    internal abstract val bidSizes: List<AdSize>

    fun addCustomTargeting(key: String, value: String?) {
        requestBuilder.addCustomTargeting(key, value)
    }

    fun addCustomTargeting(key: String, values: List<String>) {
        requestBuilder.addCustomTargeting(key, values)
    }

    /**
     * Builds args whose targeting is set before they exist.
     */
    abstract class Builder(protected val adUnitId: String) {
        protected val requestBuilder = AdManagerAdRequest.Builder()

        fun addCustomTargeting(key: String, value: String): Builder = apply {
            requestBuilder.addCustomTargeting(key, value)
        }

        fun addCustomTargeting(key: String, values: List<String>): Builder = apply {
            requestBuilder.addCustomTargeting(key, values)
        }

        abstract fun build(): EasyDfpArgs
    }

    companion object {
        @JvmField
        val defaultSmartphoneBannerAdSizes: List<AdSize> = listOf(AdSize.BANNER, AdSize(320, 100))

        @JvmField
        val defaultTabletBannerAdSizes: List<AdSize> = listOf(AdSize(728, 90), AdSize(468, 60))

        /** Rectangle ("pavé") sizes. */
        @JvmField
        val defaultPaveAdSizes: List<AdSize> = listOf(AdSize.MEDIUM_RECTANGLE, AdSize(300, 600))
    }
}
