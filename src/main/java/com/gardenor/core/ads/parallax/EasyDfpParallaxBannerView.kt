package com.gardenor.core.ads.parallax

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpBannerAdapter
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs
import com.gardenor.core.ads.interfaces.EasyBannerListener
import com.gardenor.core.ads.queue.EasyAdInQueue
import com.gardenor.core.ads.queue.EasyAdInQueueFailListener

/**
 * An Ad Manager banner within an article. When nothing is served, the banner is closed, so that
 * no empty slot stays, and the queue listener is told.
 */
class EasyDfpParallaxBannerView(context: Context) : FrameLayout(context), EasyAdInQueue {

    private var bannerView = AdManagerAdView(context).also {
        it.visibility = View.GONE
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    var args: EasyDfpBannerArgs? = null
    var listener: EasyBannerListener? = null
    override var adInQueueFailListener: EasyAdInQueueFailListener? = null

    fun load() {
        val args = args ?: return onFail(null)
        EasyDfpBannerAdapter.loadBanner(bannerView, args, object : EasyBannerListener.Relay(listener) {
            override fun onBannerLoaded(bannerView: View) {
                // A view bound to another ad unit is replaced by the adapter.
                this@EasyDfpParallaxBannerView.bannerView = bannerView as AdManagerAdView
                super.onBannerLoaded(bannerView)
            }

            override fun onNoBannerToLoad(bannerView: View?) = onFail(bannerView)
        })
    }

    private fun onFail(view: View?) {
        (view as? AdManagerAdView)?.let { EasyDfpBannerAdapter.closeBanner(it) }
        listener?.onNoBannerToLoad(view)
        adInQueueFailListener?.onFail()
    }

    override fun activate() = load()

    override fun pause() = bannerView.pause()

    override fun resume() = bannerView.resume()

    override fun destroy() {
        listener = null
        adInQueueFailListener = null
        EasyDfpBannerAdapter.onDestroy(bannerView)
    }
}
