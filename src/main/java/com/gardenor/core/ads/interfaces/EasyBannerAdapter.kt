package com.gardenor.core.ads.interfaces

import android.content.res.Configuration
import android.view.View

/**
 * Loads the banners of one ad network into its own kind of view [V] with its own kind of args
 * [A]. The classes let a container pick the adapter of a view and args it was handed.
 */
abstract class EasyBannerAdapter<V : View, A : EasyBannerArgs>(
    private val viewClass: Class<V>,
    private val argsClass: Class<A>
) {

    /** Whether [bannerView] and [args] are this adapter's kinds. */
    fun accepts(bannerView: View, args: EasyBannerArgs?): Boolean =
        viewClass.isInstance(bannerView) && argsClass.isInstance(args)

    /** Loads [args] into [bannerView] when [accepts] holds; returns false, loading nothing, otherwise. */
    fun load(bannerView: View, args: EasyBannerArgs?, listener: EasyBannerListener): Boolean {
        if (!accepts(bannerView, args)) return false
        loadBanner(viewClass.cast(bannerView)!!, argsClass.cast(args)!!, listener)
        return true
    }

    /** [closeBanner] for a view of this adapter's kind; any other is left alone. */
    fun close(bannerView: View) {
        if (viewClass.isInstance(bannerView)) closeBanner(viewClass.cast(bannerView)!!)
    }

    /** [onDestroy] for a view of this adapter's kind; any other is left alone. */
    fun destroy(bannerView: View) {
        if (viewClass.isInstance(bannerView)) onDestroy(viewClass.cast(bannerView)!!)
    }

    open fun loadBanner(bannerView: V, args: A, listener: EasyBannerListener) {
        doLoadBanner(bannerView, args, listener)
    }

    /** The network's own request; an adapter that has none has no banner to give. */
    protected open fun doLoadBanner(bannerView: V, args: A, listener: EasyBannerListener) {
        listener.onNoBannerToLoad(bannerView)
    }

    /** Takes the banner off the screen, so that no empty slot stays. */
    open fun closeBanner(bannerView: V) {
        bannerView.visibility = View.GONE
    }

    open fun onConfigurationChanged(bannerView: V, newConfig: Configuration) {}

    open fun onDestroy(bannerView: V) {}
}
