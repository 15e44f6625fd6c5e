package com.gardenor.core.ads.interfaces

import android.view.View

/**
 * Told how a banner load ended and what the shown banner does. A failed load is told by
 * onNoBannerToLoad, after onBannerError when the failure is more than an empty answer.
 */
interface EasyBannerListener {

    fun onBannerLoaded(bannerView: View)

    /** The view is null when no network was even asked. */
    fun onNoBannerToLoad(bannerView: View?)

    fun onBannerError(bannerView: View, error: Throwable?)

    fun onBannerClicked(bannerView: View)

    /** An app event sent by the creative, e.g. a deep link to open. */
    fun onBannerEvent(bannerView: View, name: String, info: String)

    /**
     * Passes every call on to [listener]; subclasses change those they handle.
     */
    open class Relay(private val listener: EasyBannerListener?) : EasyBannerListener {
        override fun onBannerLoaded(bannerView: View) {
            listener?.onBannerLoaded(bannerView)
        }

        override fun onNoBannerToLoad(bannerView: View?) {
            listener?.onNoBannerToLoad(bannerView)
        }

        override fun onBannerError(bannerView: View, error: Throwable?) {
            listener?.onBannerError(bannerView, error)
        }

        override fun onBannerClicked(bannerView: View) {
            listener?.onBannerClicked(bannerView)
        }

        override fun onBannerEvent(bannerView: View, name: String, info: String) {
            listener?.onBannerEvent(bannerView, name, info)
        }
    }
}
