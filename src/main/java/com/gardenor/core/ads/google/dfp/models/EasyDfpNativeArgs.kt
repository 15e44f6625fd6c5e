package com.gardenor.core.ads.google.dfp.models

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.gardenor.core.ads.interfaces.EasyNativeArgs

/**
 * An Ad Manager native ad request; [bannerAdSizes] are the sizes of a banner that may come in its
 * place.
 */
class EasyDfpNativeArgs(
    adUnitId: String,
    requestBuilder: AdManagerAdRequest.Builder,
    val bannerAdSizes: Array<AdSize> = emptyArray()
) : EasyDfpArgs(adUnitId, requestBuilder), EasyNativeArgs {

    override val bidSizes: List<AdSize>
        get() = bannerAdSizes.toList()

    class Builder(adUnitId: String) : EasyDfpArgs.Builder(adUnitId) {
        override fun build(): EasyDfpNativeArgs = EasyDfpNativeArgs(adUnitId, requestBuilder)
    }
}
