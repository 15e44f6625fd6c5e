/*
 * Subclasses supply createLoader, which builds an interstitial loader from a Context and is
 * wrapped in a ContextInitializedValue. getLoader then returns that loader cast to the caller's
 * requested loader type.
 */
package com.gardenor.core.splashscreen

import android.content.Context
import com.gardenor.core.ads.interfaces.EasyInterstitialArgs
import com.gardenor.core.ads.interstitial.loaders.EasyInterstitialLoader
import com.gardenor.util.collection.ContextInitializedValue

abstract class EasySplashInterstitialLoaderManager {
    private val cachedLoader = ContextInitializedValue<EasyInterstitialLoader<*>>(this::createLoader)

    /**
     * Type arguments are erased, so a mismatch with what createLoader built is not caught here but
     * fails later at the use site.
     */
    @Suppress("UNCHECKED_CAST")
    fun <A : EasyInterstitialArgs, C : EasyInterstitialLoader<A>> getLoader(context: Context): C = cachedLoader.get(context) as C

    protected abstract fun createLoader(context: Context): EasyInterstitialLoader<*>
}
