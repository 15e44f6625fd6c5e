package com.gardenor.core.ads.google.dfp.models

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.gardenor.core.ads.google.R
import com.gardenor.core.ads.interfaces.EasyBannerArgs
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter

/**
 * An Ad Manager banner request. Its sizes are, in order: with [adaptive], an inline adaptive
 * banner of the screen width; then the given sizes; and when that leaves none, the device's
 * default banner sizes (tablet or smartphone).
 */
class EasyDfpBannerArgs(
    context: Context,
    adUnitId: String?,
    requestBuilder: AdManagerAdRequest.Builder,
    adaptive: Boolean,
    vararg adSizes: AdSize
) : EasyDfpArgs(adUnitId, requestBuilder), EasyBannerArgs {

    constructor(
        context: Context,
        adUnitId: String?,
        requestBuilder: AdManagerAdRequest.Builder,
        vararg adSizes: AdSize
    ) : this(context, adUnitId, requestBuilder, true, *adSizes)

    val adSizes: List<AdSize> = ArrayList<AdSize>().apply {
        val metrics = context.resources.displayMetrics
        if (adaptive) add(AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, (metrics.widthPixels / metrics.density).toInt()))
        addAll(adSizes)
        if (isEmpty()) addAll(if (context.resources.getBoolean(R.bool.easy_is_tablet)) defaultTabletBannerAdSizes else defaultSmartphoneBannerAdSizes)
    }

    override val bidSizes: List<AdSize>
        get() = adSizes

    /** Whether the slot also takes Criteo bids; no Criteo bidder is in the build, so none come. */
    var isCriteo = false
        private set

    fun withCriteo(): EasyDfpBannerArgs = apply { isCriteo = true }

    fun prebidAdapter(prebidAdapter: EasyPrebidAdapter?): EasyDfpBannerArgs = apply { prebid = prebidAdapter }
}
