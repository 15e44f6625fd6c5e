package com.gardenor.core.ads.smart.nativeadwrappers

import android.content.Context
import com.smartadserver.android.library.model.SASNativeAdElement
import com.gardenor.core.ads.easy.nativead.EasyNativeAdViewProviderFactory
import com.gardenor.core.ads.easy.nativead.EasyNativeAdWrapper
import com.gardenor.core.ads.easy.nativead.rectangle.EasyRectangleNativeAdViewProvider
import com.gardenor.core.ads.easy.nativead.rectangle.EasyRectangleNativeAdWrapper

/**
 * Native ad wrapper for an ad to be shown as a rectangle size with SAS SDK.
 */
@Suppress("UNUSED")
class EasyRectangleSmartAdNativeWrapper(
    context: Context,
    ad: SASNativeAdElement,
    var openUriCallback: EasyNativeOpenUriCallback?,
    adViewProviderFactory: EasyNativeAdViewProviderFactory
) : EasyRectangleNativeAdWrapper<SASNativeAdElement>(context, ad, adViewProviderFactory) {

    /** @suppress */
    override val coverType: Int
        get() {
            // Always 0 for every ad, whichever image coverUrl picks: the icon URL first, and the
            // cover image URL only when the ad has no icon URL.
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
     * The native ad's cover URL.
     */
    override val coverUrl: String?
        get() = ad.icon?.url ?: ad.coverImage?.url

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
            EasyNativeAdWrapper.Delegate<SASNativeAdElement, EasyRectangleNativeAdViewProvider, *> {
        // A new delegate is built on every call with the callback's current value. Reassigning
        // openUriCallback afterwards does not update a delegate that was already handed out.
        return EasySmartNativeAdWrapperDelegate(context, this, openUriCallback)
    }
}
