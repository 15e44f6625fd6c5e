package com.gardenor.core.ads.interfaces

import android.content.Context
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter
import com.gardenor.core.ads.interstitial.loaders.EasyInterstitialLoader

/**
 * Settings of an interstitial request, which make the adapter or the loader of their network.
 */
interface EasyInterstitialArgs {

    fun createInterstitialAdapter(context: Context): EasyInterstitialBaseAdapter

    fun createInterstitialContainer(context: Context): EasyInterstitialLoader<*>
}
