package com.gardenor.core.ads.easy

import android.content.Context
import android.widget.FrameLayout
import com.gardenor.core.ads.google.admob.models.EasyAdMobArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs
import com.gardenor.core.ads.interfaces.EasyBannerListener
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler
import com.gardenor.core.ads.smart.models.EasySmartArgs
import com.gardenor.core.ads.smart.views.EasySASBannerView

/**
 * A banner mediated between Smart, AdMob and Ad Manager, in that order: the first network that
 * serves a banner shows it; with none, the view is gone.
 */
class EasyAdBanner(context: Context) : FrameLayout(context) {

    /** The settings of each network (null: the network is passed over), and the listener. */
    class Config(
        val smart: EasySmartArgs?,
        val dfp: EasyDfpBannerArgs?,
        val admob: EasyAdMobArgs?,
        val listener: EasyBannerListener?
    )

    private val wrapper = EasySmartAdBannerWrapper(context).also {
        addView(it.adView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    var config: Config? = null

    /** Loads the config's banner; [adClickHandler] may take over the links of Smart banners. */
    fun load(adClickHandler: EasySASAdClickHandler<EasySASBannerView>?) {
        val config = config ?: return
        adClickHandler?.let { wrapper.setAdClickHandler(it) }
        wrapper.listener = config.listener
        wrapper.load(wrapper.getArgs(config))
    }

    fun close() {
        wrapper.close()
    }

    fun onDestroy() {
        wrapper.listener = null
        wrapper.onDestroy()
    }
}
