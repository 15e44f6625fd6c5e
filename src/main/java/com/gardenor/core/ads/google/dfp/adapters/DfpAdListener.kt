/*
 * Relays an Ad Manager banner's load, failure, click and app events to an EasyBannerListener,
 * passing the banner view with each. It registers itself as the view's app event listener when
 * constructed.
 */
package com.gardenor.core.ads.google.dfp.adapters

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AppEventListener
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpBannerAdapter.adaptDirectBannerWidth
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs
import com.gardenor.core.ads.interfaces.EasyBannerListener

/**
 * Tells [listener] what the Ad Manager banner [bannerView] does, app events included.
 */
internal class DfpAdListener(
    private val bannerView: AdManagerAdView,
    private val listener: EasyBannerListener,
    private val args: EasyDfpBannerArgs
) : AdListener(), AppEventListener {

    init {
        bannerView.appEventListener = this
    }

    override fun onAdLoaded() {
        // Runs before the listener gets the view, so the listener receives it with its width
        // already adapted.
        bannerView.adaptDirectBannerWidth(args)
        listener.onBannerLoaded(bannerView)
    }

    /**
     * Every failure, no-fill included, ends with onNoBannerToLoad; only other error codes get
     * onBannerError first.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        // An empty answer is no error.
        if (error.code != LoadAdError.ERROR_CODE_NO_FILL) {
            listener.onBannerError(bannerView, Exception("${error.code}: ${error.message}"))
        }
        listener.onNoBannerToLoad(bannerView)
    }

    override fun onAdClicked() {
        listener.onBannerClicked(bannerView)
    }

    override fun onAppEvent(name: String, info: String) {
        listener.onBannerEvent(bannerView, name, info)
    }
}
