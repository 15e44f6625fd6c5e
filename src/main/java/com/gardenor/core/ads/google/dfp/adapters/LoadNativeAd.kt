/*
 * Builds and logs the completed native request in the caller's context, then calls loadAd on the
 * main thread; it returns once the load is issued, not when the ad arrives.
 */
package com.gardenor.core.ads.google.dfp.adapters

import com.google.android.gms.ads.AdLoader
import com.gardenor.core.ads.google.dfp.logging.AdLogging
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadNativeAd(
    adArgs: EasyDfpNativeArgs,
    adLoader: AdLoader,
) {
    val request = EasyAdRequestAdapter.completeRequest(adArgs).build()
    AdLogging.log(adArgs, request)
    withContext(Dispatchers.Main.immediate) {
        adLoader.loadAd(request)
    }
}
