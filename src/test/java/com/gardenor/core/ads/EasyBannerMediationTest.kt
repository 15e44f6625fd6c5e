/*
 * Drives banners under Robolectric with no ad network serving anything, checking the order in
 * which networks are asked and what stays on screen. The first test builds an EasyAdBanner with
 * Smart and Ad Manager args. It checks that Ad Manager gets its unit id only after Smart has
 * answered, and that every view then ends gone. The second checks that a parallax article banner
 * reports exactly one queue failure and hides its child.
 */
package com.gardenor.core.ads

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.gardenor.core.ads.easy.EasyAdBanner
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs
import com.gardenor.core.ads.parallax.EasyDfpParallaxBannerView
import com.gardenor.core.ads.queue.EasyAdInQueueFailListener
import com.gardenor.core.ads.smart.models.EasySmartArgs
import com.gardenor.core.ads.smart.views.EasySASBannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Banners asked of the ad networks, none of which has an ad here. */
@RunWith(RobolectricTestRunner::class)
class EasyBannerMediationTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theNextNetworkIsAskedOnlyOnceOneHasNothingAndNoEmptyBannerStays() {
        val listener = RecordingBannerListener()
        val banner = EasyAdBanner(context)
        banner.config = EasyAdBanner.Config(
            EasySmartArgs.Builder.with(1, 2).build(),
            EasyDfpBannerArgs(context, "/0/app/hp", AdManagerAdRequest.Builder()),
            null,
            listener
        )
        banner.load(null)
        // The banner's first child holds the network views; the casts here take index 0 as the
        // Smart view and index 2 as the Ad Manager view.
        val container = banner.getChildAt(0) as ViewGroup
        val gam = container.getChildAt(2) as AdManagerAdView
        // Smart is asked first; Ad Manager waits for its answer
        assertNull(gam.adUnitId)

        // Runs the main looper until the listener hears anything; a single noBanner with a null
        // view is expected, not an error.
        idleUntil { listener.events.isNotEmpty() }
        assertEquals("/0/app/hp", gam.adUnitId)
        assertEquals(listOf("noBanner:null"), listener.events)
        assertEquals(View.GONE, container.visibility)
        assertEquals(View.GONE, (container.getChildAt(0) as EasySASBannerView).visibility)
        assertEquals(View.GONE, gam.visibility)
    }

    @Test
    fun anArticleBannerWithNothingServedIsClosedAndPassesTheQueueOn() {
        // as BodyView places one
        val view = EasyDfpParallaxBannerView(context)
        view.args = EasyDfpBannerArgs(context, "/0/app/article", AdManagerAdRequest.Builder(), *EasyDfpArgs.defaultPaveAdSizes.toTypedArray())
        var failed = 0
        // Counts the queue failure calls; exactly one is expected once nothing is served.
        view.adInQueueFailListener = EasyAdInQueueFailListener { failed++ }
        view.activate()
        idleUntil { failed > 0 }
        assertEquals(1, failed)
        assertEquals(View.GONE, view.getChildAt(0).visibility)
    }
}
