package com.ogury.mobileads

import android.content.Context
import com.google.android.gms.ads.AdError

/**
 * Ogury Thumbnail Ad for Google Ad Manager (GAM) view.
 *
 * @param context Context of the activity/fragment creating an Ogury Thumbnail ad instance
 * @param adUnitId Ogury ad unit identifier
 * @param width Thumbnail ad width, or null
 * @param height Thumbnail ad height, or null
 * @see [OguryThumbnailAdForGoogle]
 * @see [OguryThumbnailAdForGoogleListener]
 */
class OguryThumbnailAdForGam(
    context: Context,
    adUnitId: String,
    width: Int?,
    height: Int?,
) : OguryThumbnailAdForGoogle(context, adUnitId, width, height) {

    /**
     * Creates a thumbnail ad without an explicit width and height.
     *
     * @param context Context of the activity/fragment creating an Ogury Thumbnail ad instance
     * @param adUnitId Ogury ad unit identifier
     * @see [OguryThumbnailAdForGoogle]
     * @see [OguryThumbnailAdForGoogleListener]
     */
    constructor(
        context: Context,
        adUnitId: String,
    ) : this(context, adUnitId, null, null)

    /**
     * Ogury Thumbnail ad for Google listener implementation.
     */
    var listener: OguryThumbnailAdForGamListener? = null

    /**
     * Forwards the ad loaded event to the listener.
     */
    override fun sendOnAdLoaded() {
        // listener is read at each event. Events that arrive while it is null are dropped, and
        // setting it later does not replay them.
        listener?.onAdLoaded(this)
    }

    /**
     * Forwards the ad impression event to the listener.
     */
    override fun sendOnAdImpression() {
        listener?.onAdImpression(this)
    }

    /**
     * Forwards the ad clicked event to the listener.
     */
    override fun sendOnAdClicked() {
        listener?.onAdClicked(this)
    }

    /**
     * Forwards the ad closed event to the listener.
     */
    override fun sendOnAdClosed() {
        listener?.onAdClosed(this)
    }

    /**
     * Forwards the ad error event to the listener.
     */
    override fun sendOnAdError(adError: AdError) {
        // The AdError is passed on unchanged, with this ad as the source, so one listener can tell
        // several ads apart.
        listener?.onAdError(this, adError)
    }
}
