package com.gardenor.core.ads.smart.nativeadwrappers

import android.content.Context
import com.smartadserver.android.library.model.SASNativeAdElement
import com.gardenor.core.ads.easy.nativead.EasyNativeAdViewProviderFactory
import com.gardenor.core.ads.easy.nativead.EasyNativeAdWrapper
import com.gardenor.core.ads.easy.nativead.interarticle.EasyInterArticleNativeAdViewProvider
import com.gardenor.core.ads.easy.nativead.interarticle.EasyInterArticleNativeAdWrapper

/**
 * Native ad wrapper for an ad to be shown as an interarticle placement (editorial placement) with SAS SDK.
 */
@Suppress("UNUSED")
class EasyInterArticleSmartAdNativeWrapper(
    context: Context,
    ad: SASNativeAdElement,
    var openUriCallback: EasyNativeOpenUriCallback?,
    adViewProviderFactory: EasyNativeAdViewProviderFactory
) : EasyInterArticleNativeAdWrapper<SASNativeAdElement>(context, ad, adViewProviderFactory) {

    /** @suppress */
    override val coverType: Int
        get() {
            // Always 0 for every SAS ad. Unlike the text and image fields, it is not read from the
            // ad element, so it does not change with the ad's content.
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
     * The native ad's cover URL.
     */
    override val coverUrl: String?
        get() = ad.coverImage?.url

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
            EasyNativeAdWrapper.Delegate<SASNativeAdElement, EasyInterArticleNativeAdViewProvider, *> {
        // Each call builds a new delegate holding the callback as it is at that moment. Setting
        // openUriCallback later does not reach a delegate already returned, and that delegate's
        // destroy() leaves this property as it is.
        return EasySmartNativeAdWrapperDelegate(context, this, openUriCallback)
    }
}
