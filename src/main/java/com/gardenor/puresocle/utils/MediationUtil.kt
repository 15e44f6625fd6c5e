/*
 * Helpers for native ads: one builds the sponsored label shown with an ad, the other binds a
 * NativeAdView's child views to the ad's asset slots and then attaches the ad.
 */
@file:JvmName("MediationUtil")

package com.gardenor.puresocle.utils

import android.content.Context
import android.view.View
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.gardenor.puresocle.R

fun NativeAd.getSponsored(context: Context): String =
    StringBuilder(context.getString(R.string.sponso_title)).apply {
        // A null or blank advertiser leaves only the label; an advertiser "X" gives the label
        // followed by " - X".
        advertiser?.takeIf { it.isNotBlank() }?.let {
            append(" - ")
            append(it)
        }
    }.toString()

fun registerAd(view: NativeAdView?, ad: NativeAd) {
    view ?: return
    view.headlineView = view.findViewById(R.id.title)
    view.callToActionView = view.findViewById(R.id.button_install)
    // The image view is either a MediaView or an icon view depending on the layout
    view.findViewById<View?>(R.id.image)?.let {
        if (it is MediaView) {
            view.mediaView = it
        } else {
            view.iconView = it
        }
    }
    view.advertiserView = view.findViewById(R.id.date)
    view.bodyView = view.findViewById(R.id.body)
    view.starRatingView = view.findViewById(R.id.note_stars)
    // Set last, after the asset views are assigned, so the ad is bound with those views already in
    // place.
    view.nativeAd = ad
}
