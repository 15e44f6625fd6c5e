package com.gardenor.core.ads.smart.nativeadwrappers

import android.content.Context
import com.smartadserver.android.library.model.SASNativeAdElement
import com.gardenor.core.ads.easy.nativead.EasyNativeAdViewProviderFactory
import com.gardenor.core.ads.easy.nativead.EasyNativeAdWrapper
import com.gardenor.core.ads.easy.nativead.square.EasySquareInsideNativeAdViewProvider
import com.gardenor.core.ads.easy.nativead.square.EasySquareInsideNativeAdWrapper

/**
 * Native ad wrapper for an ad to be shown as an squareInside placement (editorial placement) with SAS SDK.
 */
@Suppress("UNUSED")
class EasySquareInsideSmartAdNativeWrapper(
    context: Context,
    ad: SASNativeAdElement,
    var openUriCallback: EasyNativeOpenUriCallback?,
    adViewProviderFactory: EasyNativeAdViewProviderFactory
) : EasySquareInsideNativeAdWrapper<SASNativeAdElement>(context, ad, adViewProviderFactory) {

    /** @suppress */
    override val coverType: Int
        get() {
            // Always 0 for every SAS ad, since nothing is read from the ad element here. The value
            // stays the same whatever images or text the ad carries.
            return 0
        }

    /**
     * The native ad's title.
     */
    override val title: String?
        get() = ad.title

    /**
     * The native ad's subtitle.
     */
    override val subtitle: String?
        get() = ad.subtitle

    /**
     * The native ad's logo URL.
     */
    override val logoUrl: String?
        get() = ad.icon?.url

    /**
     * The native ad's description.
     */
    override val description: String?
        get() = ad.body

    /**
     * The native ad's sponsor mention (usually "Sponsored" or "Sponsored by X").
     */
    override val sponsorMention: String?
        get() = ad.sponsored

    /**
     * The native ad's CTA"Call To Action".
     */
    override val callToAction: String?
        get() = ad.calltoAction

    /** @suppress */
    override fun getAdViewWrapperDelegate():
            EasyNativeAdWrapper.Delegate<SASNativeAdElement, EasySquareInsideNativeAdViewProvider, *> {
        // Each call creates a separate delegate holding the callback's value at that moment. Later
        // changes to openUriCallback, or destroy() on the delegate, do not affect one another.
        return EasySmartNativeAdWrapperDelegate(context, this, openUriCallback)
    }
}
