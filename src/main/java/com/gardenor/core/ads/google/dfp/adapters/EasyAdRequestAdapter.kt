package com.gardenor.core.ads.google.dfp.adapters

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpParams

object EasyAdRequestAdapter {

    /**
     * The request builder of [args], completed with the app's tag version (when set) and the
     * targeting of the Prebid auction (when the args have a Prebid adapter).
     */
    suspend fun completeRequest(args: EasyDfpArgs): AdManagerAdRequest.Builder {
        val builder = args.requestBuilder
        if (EasyDfpParams.tagVersionName.isNotEmpty()) {
            builder.addCustomTargeting(EasyDfpParams.VERSION_NAME_PARAM, EasyDfpParams.tagVersionName)
        }
        args.prebid?.fetchDemand(builder, args.bidSizes)
        return builder
    }
}
