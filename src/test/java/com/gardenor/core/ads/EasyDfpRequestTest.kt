/*
 * Checks the Ad Manager requests built from the app's ad args, and how a native ad load ends when
 * nothing is served. EasyDfpParams.tagVersionName is static and one test sets it, so tearDown
 * resets it after each test. Loads run as coroutines on MainScope, and the tests wait with
 * idleUntil, which runs the main looper until the result variable is set.
 */
package com.gardenor.core.ads

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.gardenor.core.ads.google.dfp.adapters.EasyAdRequestAdapter
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpNativeAdAdapter
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpParams
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter
import com.gardenor.core.ads.util.NativeEvent
import com.gardenor.core.ads.util.loadNativeAd
import com.gardenor.puresocle.helpers.AdHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The requests that Ad Manager gets, and a native ad that it has nothing for. */
@RunWith(RobolectricTestRunner::class)
class EasyDfpRequestTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        EasyDfpParams.tagVersionName = ""
    }

    @Test
    fun aListSlotRequestCarriesItsTargetingOnceItsAuctionIsOver() {
        EasyDfpParams.tagVersionName = "7.2.0"
        // as HorizontalRecyclerContainer builds a slot
        val args = AdHelper.getDfpRecyclerFluidWithBanners("/0/app/tag", context, "inread1", listOf(AdSize.MEDIUM_RECTANGLE, AdSize.FLUID))
            .prebidAdapter(AdHelper.getPrebidAdapter("app-inread1"))
        // Two values for one key are joined with a comma, giving "12,14" in the request.
        args.addCustomTargeting("tag_id", listOf("12", "14"))
        var request: AdManagerAdRequest? = null
        // completeRequest is called inside a coroutine on MainScope, and the test runs the main
        // looper until request holds the built result.
        MainScope().launch { request = EasyAdRequestAdapter.completeRequest(args).build() }
        idleUntil { request != null }

        val targeting = request!!.customTargeting
        // Exactly four keys are expected: the slot position, the app version, the tag ids and the
        // version name set at the start of this test.
        assertEquals(setOf("position", "app_version", "tag_id", EasyDfpParams.VERSION_NAME_PARAM), targeting.keySet())
        assertEquals("inread1", targeting.getString("position"))
        assertEquals("12,14", targeting.getString("tag_id"))
        assertEquals("7.2.0", targeting.getString(EasyDfpParams.VERSION_NAME_PARAM))
        // the adaptive banner of the screen width comes before the given sizes
        val metrics = context.resources.displayMetrics
        // The first size is as wide as the screen in dp: for example 1080 px at density 2.625
        // gives 411.
        assertEquals((metrics.widthPixels / metrics.density).toInt(), args.adSizes[0].width)
        assertEquals(listOf(AdSize.MEDIUM_RECTANGLE, AdSize.FLUID), args.adSizes.drop(1))
    }

    @Test
    fun aBannerGivenNoSizeTakesTheDeviceBannerSizes() {
        // as the social listings ask for their header banner
        val args = EasyDfpBannerArgs(context, "/0/app/social", AdManagerAdRequest.Builder(), false)
            .prebidAdapter(EasyPrebidAdapter("app-social-banner"))
        // Args built with no size list take defaultSmartphoneBannerAdSizes.
        assertEquals(EasyDfpArgs.defaultSmartphoneBannerAdSizes, args.adSizes)
    }

    @Test
    fun aNativeAdWithNothingServedEndsItsFlowWithNoNative() {
        val args = EasyDfpNativeArgs.Builder("/0/app/hp_native").addCustomTargeting("position", "pulse").build() as EasyDfpNativeArgs
        var events: List<NativeEvent<NativeAd>>? = null
        // The flow is collected to its end, so the list holds every event; with nothing served it
        // is only NoNative, with no other event before it.
        MainScope().launch { events = EasyDfpNativeAdAdapter(context).loadNativeAd(args, true).toList() }
        idleUntil { events != null }
        assertEquals(listOf(NativeEvent.NoNative), events)
    }
}
