/*
 * Copies the display fields of a Google Mobile Ads native ad into plain properties when the object
 * is built, so bindings read fixed values; the ad itself is not kept as a property.
 */
package com.gardenor.puresocle.ui.viewmodel.ads.mediation

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.gms.ads.nativead.NativeAd
import com.gardenor.puresocle.R
import com.gardenor.puresocle.mvvm.BaseViewModel
import com.gardenor.puresocle.utils.getSponsored
import kotlin.math.ceil

/**
 * ViewModel which holds a GMA [NativeAd]
 *
 * @see [NativeAd]
 */
class MediationAdItemVM(context: Context, ad: NativeAd) : BaseViewModel(context) {

    val headline: String? = ad.headline
    val callToAction: String? = ad.callToAction
    val sponso: String = ad.getSponsored(context)

    /**
     * A missing or zero star rating hides the notes.
     */
    val showNotes: Boolean = (ad.starRating ?: 0.0) > 0.0
    val rating: Double = ad.starRating ?: 0.0
    /**
     * Rounds up to the next half star: a rating of 3.2 gives ceil(6.4) / 2 = 3.5.
     */
    val textNote: String = context.getString(R.string.article_ads_notes, ceil(rating * 2) / 2)

    val body: String? = ad.body
    /**
     * Falls back to the first image when the ad has no icon.
     */
    val icon: Drawable? = ad.icon?.drawable ?: ad.images?.firstOrNull()?.drawable
}
