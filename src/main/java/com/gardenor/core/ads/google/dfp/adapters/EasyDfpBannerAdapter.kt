/*
 * Loads and tears down Google Ad Manager banners for the shared banner adapter contract.
 * doLoadBanner chooses a view: the given one, or a new view swapped into the same parent slot when
 * the unit id differs. It then attaches a listener and launches a coroutine that sets the sizes on
 * the main thread, builds the request off it, and loads on the main thread. The running job is
 * kept as a view tag under banner_request_adapter_job, so a new load on that view, a view
 * replacement or onDestroy cancels it.
 */
package com.gardenor.core.ads.google.dfp.adapters

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.gardenor.core.ads.google.EmptyAdListener
import com.gardenor.core.ads.google.GoogleUtils.cleanup
import com.gardenor.core.ads.google.GoogleUtils.hasUnitId
import com.gardenor.core.ads.google.R
import com.gardenor.core.ads.google.dfp.logging.AdLogging
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs
import com.gardenor.core.ads.interfaces.EasyBannerAdapter
import com.gardenor.core.ads.interfaces.EasyBannerListener
import com.gardenor.core.ads.test.AdsIdlingResource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object EasyDfpBannerAdapter :
    EasyBannerAdapter<AdManagerAdView, EasyDfpBannerArgs>(
        AdManagerAdView::class.java,
        EasyDfpBannerArgs::class.java
    ),
    CoroutineScope {
    /**
     * SupervisorJob keeps one failed load coroutine from cancelling the scope and every later
     * load; work starts on Default and hops to Main only for view calls.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default

    /** In DFP we have to specify all the sizes that the ad request can have.
     * We put first the very size and then all the others.
     */
    @JvmStatic
    fun AdManagerAdView.addAdSizes(adSize: AdSize, args: EasyDfpArgs?) {
        val adSizes = when (args) {
            is EasyDfpBannerArgs -> args.adSizes.toTypedArray()
            is EasyDfpNativeArgs -> args.bannerAdSizes
            else -> arrayOf<AdSize>()
        }
        // The given size goes first, then the args' extra sizes; for null or any other args type
        // only adSize is set.
        setAdSizes(adSize, *adSizes)
    }

    /**
     * Return banner width in dp
     */
    @JvmStatic
    private fun getAdaptativeWidth(view: AdManagerAdView): Int {
        val displayMetrics = view.context.resources.displayMetrics
        // A width of 0 (view not yet laid out) falls back to the screen width; dividing by density
        // gives dp, e.g. 1080 px at density 3 is 360 dp.
        val imageAdWidth = view.width.takeIf { it != 0 } ?: displayMetrics.widthPixels
        return (imageAdWidth / displayMetrics.density).toInt()
    }

    /**
     * For direct banners, we have to manage manually the adaptive size.
     * This function adds a size to somehow adapt the ad to the screen size.
     */
    @JvmStatic
    fun AdManagerAdView.adaptDirectBannerWidth(args: EasyDfpArgs?) {
        val adaptativeWidth = getAdaptativeWidth(this)
        adSize?.let { adSize ->
            if (adaptativeWidth > 0 && adSize.width > adaptativeWidth) {
                // If the ad is larger than the adaptative width, we add another size to match the width
                val widthHeightRatio = adSize.width.toFloat() / adSize.height
                val height = adaptativeWidth / widthHeightRatio
                addAdSizes(AdSize(adaptativeWidth, height.toInt()), args)
            }
        }
    }

    override fun doLoadBanner(
        bannerView: AdManagerAdView,
        adArgs: EasyDfpBannerArgs,
        listener: EasyBannerListener
    ) {
        // A view without a unit id is reused and given the args id; a view whose id differs is
        // replaced by a new view instead of being given a second id.
        val view = if (!bannerView.hasUnitId()) {
            bannerView.apply {
                adArgs.adUnitId?.let { adUnitId = it }
            }
        } else if (bannerView.adUnitId != adArgs.adUnitId) {
            AdManagerAdView(bannerView.context).apply newView@{
                adArgs.adUnitId?.let { adUnitId = it }

                layoutParams = bannerView.layoutParams ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val enclosingLayout = bannerView.parent as? ViewGroup
                enclosingLayout?.apply {
                    // The new view takes the old view's index before the old one is removed,
                    // keeping sibling order; an unparented old view leaves the new one unattached.
                    addView(this@newView, indexOfChild(bannerView))
                    removeView(bannerView)
                }

                (bannerView.getTag(R.id.banner_request_adapter_job) as? Job)?.cancel()
                AdsIdlingResource.onAdViewReplaced(bannerView, this)
            }
        } else bannerView

        view.adListener = DfpAdListener(view, listener, adArgs)
        // Cancelling the previous job stops an older, slower request from calling loadAd after
        // this one.
        view.getTag(R.id.banner_request_adapter_job)?.let {
            (it as? Job)?.cancel()
        }
        view.setTag(R.id.banner_request_adapter_job, launch {
            withContext(Dispatchers.Main.immediate) {
                view.setAdSizes(*adArgs.adSizes.toTypedArray())
            }
            // The request is built on the Default dispatcher, off the main thread.
            val request = EasyAdRequestAdapter.completeRequest(adArgs).build()
            withContext(Dispatchers.Main.immediate) {
                view.visibility = View.VISIBLE
                AdLogging.log(adArgs, request)
                view.loadAd(request)
            }
        })
    }

    override fun closeBanner(bannerView: AdManagerAdView) {
        super.closeBanner(bannerView)
        // Late callbacks from the closed banner no longer reach the old listeners.
        bannerView.adListener = EmptyAdListener
        bannerView.appEventListener = null

        // Detach the view and attach it again at the same position
        val parent = (bannerView.parent as? ViewGroup)
        val index = parent?.indexOfChild(bannerView) ?: -1
        // index is -1 when the view has no parent, and then nothing is re-added.
        if (index >= 0) {
            parent?.removeViewAt(index)
            parent?.addView(bannerView, index)
        }
    }

    override fun onDestroy(bannerView: AdManagerAdView) {
        super.onDestroy(bannerView)
        bannerView.cleanup()
        bannerView.getTag(R.id.banner_request_adapter_job)?.let {
            (it as? Job)?.cancel()
        }
        // Clearing the tag drops the reference to the cancelled job.
        bannerView.setTag(R.id.banner_request_adapter_job, null)
    }
}
