/*
 * Lets a subclass build an interstitial loader from a Context inside createContainer. The loader
 * is held in a ContextInitializedValue built around that method, and getContainer returns it cast
 * to whatever loader type the caller names.
 */
package com.gardenor.core.splashscreen

import android.content.Context
import com.gardenor.core.ads.interfaces.EasyInterstitialArgs
import com.gardenor.core.ads.interstitial.loaders.EasyInterstitialLoader
import com.gardenor.util.collection.ContextInitializedValue

abstract class EasySplashInterstitialContainerManager {
    private val cachedContainer = ContextInitializedValue<EasyInterstitialLoader<*>>(this::createContainer)

    /**
     * The cast is unchecked, so a type argument that doesn't match the created loader shows up as
     * a ClassCastException only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <A : EasyInterstitialArgs, C : EasyInterstitialLoader<A>> getContainer(context: Context): C = cachedContainer.get(context) as C

    protected abstract fun createContainer(context: Context): EasyInterstitialLoader<*>
}
