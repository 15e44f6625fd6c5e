package com.gardenor.core.ads.easy.nativead

import android.content.Context
import android.view.View

/**
 * A loaded native ad [T] of any network, seen through the assets that a layout shows, with the
 * delegate that counts its impression and opens it on a click.
 */
abstract class EasyNativeAdWrapper<T, ViewProvider : EasyNativeAdViewProvider>(
    val context: Context,
    val ad: T,
    val adViewProviderFactory: EasyNativeAdViewProviderFactory
) {

    abstract val coverType: Int
    abstract val title: String?
    abstract val subtitle: String?
    abstract val logoUrl: String?
    abstract val description: String?
    abstract val sponsorMention: String?
    abstract val callToAction: String?

    /** Null where the layout shows no cover. */
    open val coverUrl: String?
        get() = null

    abstract fun getAdViewWrapperDelegate(): Delegate<T, ViewProvider, *>

    /**
     * The network's handling of the shown ad: click listener of its views, impression count and
     * release.
     */
    abstract class Delegate<T, ViewProvider : EasyNativeAdViewProvider, Wrapper : EasyNativeAdWrapper<T, ViewProvider>>(
        val wrapper: Wrapper
    ) : View.OnClickListener {

        /** Counts an impression. */
        abstract fun hit()

        abstract fun destroy()
    }
}
