package com.gardenor.core.ads.easy.nativead

import com.gardenor.core.ads.interfaces.EasyNativeArgs

/**
 * Loads the native ads [T] of one ad network with its own kind of args [A].
 */
abstract class EasyNativeAdAdapter<T : Any, A : EasyNativeArgs>(
    val argsClass: Class<A>,
    private val adClass: Class<T>
) {

    abstract fun loadNativeAd(args: A, listener: EasyNativeAdListener<T>?, clickListener: EasyNativeAdClickListener?)

    fun loadNativeAd(args: A, listener: EasyNativeAdListener<T>?) {
        loadNativeAd(args, listener, null)
    }

    /** Releases an ad of this adapter; anything else is left alone. */
    fun destroy(ad: Any) {
        if (adClass.isInstance(ad)) destroyAd(adClass.cast(ad)!!)
    }

    protected abstract fun destroyAd(nativeAd: T)
}
