package com.gardenor.core.ads.mediation.views

import android.content.Context
import android.util.Log
import android.view.View
import com.gardenor.core.ads.easy.EasyAdManager
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpBannerAdapter
import com.gardenor.core.ads.interfaces.EasyBannerArgs
import com.gardenor.core.ads.interfaces.EasyBannerListener
import com.gardenor.core.ads.mediation.models.EasyMediationArgs
import com.gardenor.core.ads.smart.adapters.EasySmartBannerAdapter
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler
import com.gardenor.core.ads.smart.views.EasySASBannerView
import com.gardenor.core.ads.views.EasyBannerContainer

/**
 * Holds one banner view per network and asks the networks in turn: child i loads the i-th args
 * (mediation args count as their networks' args, in order) through the adapter of its kind. A
 * network with no args, no adapter, no banner or an error is passed over, and its view is closed;
 * the first banner served ends the mediation. With none, the listener hears onNoBannerToLoad(null).
 */
class EasyMediationBannerContainer(context: Context) : EasyBannerContainer(context) {

    private val smartAdapter = EasySmartBannerAdapter(context)
    private val adapters = listOf(smartAdapter, EasyDfpBannerAdapter)

    fun setAdClickHandler(adClickHandler: EasySASAdClickHandler<EasySASBannerView>?) {
        smartAdapter.setAdClickHandler(adClickHandler)
    }

    override fun loadBanners(bannerListener: EasyBannerListener?, vararg args: EasyBannerArgs?) {
        loadBanner(0, args.flatMap { if (it is EasyMediationArgs) it.networks else listOf(it) }, bannerListener)
    }

    private fun loadBanner(index: Int, args: List<EasyBannerArgs?>, bannerListener: EasyBannerListener?) {
        if (index >= childCount || index >= args.size) {
            bannerListener?.onNoBannerToLoad(null)
            return
        }
        val child = getChildAt(index)
        val listener = object : EasyBannerListener.Relay(bannerListener) {
            override fun onNoBannerToLoad(bannerView: View?) {
                val view = bannerView ?: child
                adapters.forEach { it.close(view) }
                view.visibility = View.GONE
                loadBanner(index + 1, args, bannerListener)
            }

            // Told as no banner right after; the next network is tried then.
            override fun onBannerError(bannerView: View, error: Throwable?) {
                Log.d(EasyAdManager.LOG_TAG, "Network $index failed", error)
            }
        }
        if (adapters.none { it.load(child, args[index], listener) }) {
            listener.onNoBannerToLoad(null)
        }
    }

    override fun close() {
        for (i in 0 until childCount) adapters.forEach { it.close(getChildAt(i)) }
    }

    override fun onDestroy() {
        for (i in 0 until childCount) adapters.forEach { it.destroy(getChildAt(i)) }
    }
}
