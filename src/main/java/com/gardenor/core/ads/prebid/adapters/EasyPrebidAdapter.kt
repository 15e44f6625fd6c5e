package com.gardenor.core.ads.prebid.adapters

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.prebid.mobile.BannerAdUnit

/**
 * Prebid header bidding of an Ad Manager request: the Prebid server config [configId] runs an
 * auction whose winning bid the request carries as targeting. The auction bids for the request's
 * first fixed size, or for all of them with [allSizes].
 */
class EasyPrebidAdapter @JvmOverloads constructor(val configId: String, val allSizes: Boolean = false) {

    /**
     * Runs the auction into [builder], waiting at most [TIMEOUT_MS]; a request without a fixed
     * size has none.
     */
    suspend fun fetchDemand(builder: AdManagerAdRequest.Builder, adSizes: List<AdSize>) {
        // FLUID and other special sizes have no dimension to bid for.
        val sizes = adSizes.filter { it.width > 0 && it.height > 0 }
        val first = sizes.firstOrNull() ?: return
        val adUnit = BannerAdUnit(configId, first.width, first.height)
        if (allSizes) sizes.drop(1).forEach { adUnit.addAdditionalSize(it.width, it.height) }
        withTimeoutOrNull(TIMEOUT_MS) {
            suspendCancellableCoroutine { continuation ->
                adUnit.fetchDemand(builder) { continuation.resume(it) }
            }
        }
    }

    companion object {
        const val TIMEOUT_MS = 2_000L
    }
}
