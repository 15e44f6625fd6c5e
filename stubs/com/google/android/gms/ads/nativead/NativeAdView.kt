// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Lays out a native ad: the app names the view of each asset, then hands the ad in.
 */
open class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
  var headlineView: View? = null
  var bodyView: View? = null
  var callToActionView: View? = null
  var advertiserView: View? = null
  var iconView: View? = null
  var starRatingView: View? = null
  var mediaView: MediaView? = null
  var nativeAd: NativeAd? = null

  /**
   * Drops the ad.
   */
  fun destroy() {
    nativeAd = null
  }
}
