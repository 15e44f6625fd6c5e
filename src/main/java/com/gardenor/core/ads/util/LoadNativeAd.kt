package com.gardenor.core.ads.util

import com.gardenor.core.ads.easy.nativead.EasyNativeAdAdapter
import com.gardenor.core.ads.easy.nativead.EasyNativeAdClickListener
import com.gardenor.core.ads.easy.nativead.EasyNativeAdListener
import com.gardenor.core.ads.interfaces.EasyNativeArgs
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Loads a native ad when collected, as a flow of its events: Load or, for a failed load, Error (if
 * more than an empty answer) then NoNative, which ends the flow. With [listenClicks] the flow
 * stays open after Load and sends each Click until the collector stops; without, Load ends it.
 */
fun <T : Any, A : EasyNativeArgs> EasyNativeAdAdapter<T, A>.loadNativeAd(
    args: A,
    listenClicks: Boolean
): Flow<NativeEvent<T>> = callbackFlow {
    val listener = object : EasyNativeAdListener<T> {
        override fun onNativeAdLoaded(nativeAd: T) {
            trySend(NativeEvent.Load(nativeAd))
            if (!listenClicks) channel.close()
        }

        override fun onNativeAdFailed(network: String, e: Exception?) {
            trySend(NativeEvent.Error(e))
        }

        override fun onNoNativeToLoad() {
            trySend(NativeEvent.NoNative)
            channel.close()
        }
    }
    val clickListener = if (listenClicks) EasyNativeAdClickListener { trySend(NativeEvent.Click) } else null
    this@loadNativeAd.loadNativeAd(args, listener, clickListener)
    awaitClose()
}
