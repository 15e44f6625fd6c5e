/*
 * Gives every banner callback a body that does nothing, so a listener registered on a
 * SASBannerView can override only the events it reacts to, such as load or failure, and ignore the
 * rest.
 */
package com.gardenor.core.ads.smart.helpers

import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.ui.SASBannerView

/**
 * Empty implementation of [SASBannerView.BannerListener], so subclasses only override the callbacks they need.
 *
 * @see [SASBannerView.BannerListener]
 */
abstract class EasySASBannerListener : SASBannerView.BannerListener {

    /**
     * Both parameters are nullable here, so overrides must cope with a null view or ad element.
     */
    override fun onBannerAdLoaded(
        bannerView: SASBannerView?,
        adElement: SASAdElement?
    ) = Unit

    override fun onBannerAdFailedToLoad(
        bannerView: SASBannerView?,
        e: Exception?
    ) = Unit

    override fun onBannerAdExpanded(bannerView: SASBannerView?) = Unit

    override fun onBannerAdResized(bannerView: SASBannerView?) = Unit

    override fun onBannerAdVideoEvent(
        bannerView: SASBannerView?,
        videoEvent: Int
    ) = Unit

    override fun onBannerAdClicked(bannerView: SASBannerView?) = Unit

    override fun onBannerAdCollapsed(bannerView: SASBannerView?) = Unit

    override fun onBannerAdClosed(bannerView: SASBannerView?) = Unit
}
