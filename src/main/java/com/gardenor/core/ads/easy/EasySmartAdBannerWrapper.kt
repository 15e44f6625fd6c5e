/*
 * Hosts a Smart, AdMob and Ad Manager banner in one mediation container and drives its load. The
 * container is built once with its three child views; getArgs turns a banner config into mediation
 * args, and load passes those args on together with a listener. That listener logs each callback
 * and forwards it to the wrapper's listener when one is set. It also hides the container on the
 * no-banner and error outcomes. Click handling, destroy and close all delegate straight to the
 * container.
 */
package com.gardenor.core.ads.easy

import android.content.Context
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.gardenor.core.ads.interfaces.EasyBannerListener
import com.gardenor.core.ads.mediation.models.EasyMediationArgs
import com.gardenor.core.ads.mediation.views.EasyMediationBannerContainer
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler
import com.gardenor.core.ads.smart.views.EasySASBannerView

/**
 * Wrapper which handles Smart, AdMob and Dfp ads
 */
class EasySmartAdBannerWrapper(context: Context) :
    EasyAdBannerWrapper<EasyMediationArgs, EasyMediationBannerContainer>(context) {

    override val adView: EasyMediationBannerContainer
        get() = _adView

    /**
     * Children are added in a fixed order: the Smart banner view, then the AdMob view, then the Ad
     * Manager view.
     */
    private val _adView = EasyMediationBannerContainer(context).apply {
        // 1) SAS
        addView(EasySASBannerView(context))

        // 2) AdMob
        addView(AdView(context).apply {
            // Only the AdMob child gets a size here; the Ad Manager view is added without one.
            adSize = AdSize.BANNER
        })

        // 3) GAM
        addView(AdManagerAdView(context))
    }

    override fun setAdClickHandler(value: EasySASAdClickHandler<EasySASBannerView>) {
        adView.setAdClickHandler(value)
    }

    /**
     * The config's smart, admob and dfp entries are passed in that order, which matches the order
     * in which the child views were added.
     */
    override fun getArgs(config: EasyAdBanner.Config): EasyMediationArgs =
        EasyMediationArgs(config.smart, config.admob, config.dfp)

    override fun load(args: EasyMediationArgs) {
        // Visibility is reset on every load because a previous no-banner or error callback leaves
        // the container GONE.
        adView.visibility = View.VISIBLE

        adView.loadBanners(
            object : EasyBannerListener {
                // Every callback logs and then forwards unchanged to listener, which may be null;
                // only the no-banner and error callbacks also change visibility.
                override fun onBannerLoaded(bannerView: View) {
                    Log.d(
                        EasyAdManager.LOG_TAG,
                        "Ad is loaded."
                    )
                    listener?.onBannerLoaded(bannerView)
                }

                override fun onNoBannerToLoad(bannerView: View?) {
                    Log.d(
                        EasyAdManager.LOG_TAG,
                        "Ad is not gonna be loaded."
                    )
                    listener?.onNoBannerToLoad(bannerView)
                    // The container is hidden after the listener is notified, and it stays hidden
                    // until load runs again.
                    adView.visibility = View.GONE
                }

                override fun onBannerError(bannerView: View, error: Throwable?) {
                    Log.e(
                        EasyAdManager.LOG_TAG,
                        "Ad failed to load.",
                        error
                    )
                    listener?.onBannerError(bannerView, error)
                    adView.visibility = View.GONE
                }

                override fun onBannerClicked(bannerView: View) {
                    Log.d(
                        EasyAdManager.LOG_TAG,
                        "Injected banner clicked"
                    )
                    listener?.onBannerClicked(bannerView)
                }

                override fun onBannerEvent(bannerView: View, name: String, info: String) {
                    Log.d(
                        EasyAdManager.LOG_TAG,
                        "Banner event received $name  $info"
                    )
                    listener?.onBannerEvent(bannerView, name, info)
                }
            },
            args
        )
    }

    /**
     * Both teardown paths go only to the container and leave listener as it is.
     */
    override fun onDestroy() {
        adView.onDestroy()
    }

    override fun close() {
        adView.close()
    }
}
