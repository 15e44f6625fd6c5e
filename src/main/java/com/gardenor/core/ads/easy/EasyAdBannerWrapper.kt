package com.gardenor.core.ads.easy

import android.content.Context
import android.view.View
import com.gardenor.core.ads.interfaces.EasyBannerListener
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler
import com.gardenor.core.ads.smart.views.EasySASBannerView

/**
 * The ad view [V] of an [EasyAdBanner] and the way it loads the banner config, as args [A].
 */
abstract class EasyAdBannerWrapper<A, V : View>(protected val context: Context) {

    /** Told how each load ends. */
    var listener: EasyBannerListener? = null

    abstract val adView: V

    abstract fun setAdClickHandler(value: EasySASAdClickHandler<EasySASBannerView>)

    abstract fun getArgs(config: EasyAdBanner.Config): A

    abstract fun load(args: A)

    abstract fun onDestroy()

    abstract fun close()
}
