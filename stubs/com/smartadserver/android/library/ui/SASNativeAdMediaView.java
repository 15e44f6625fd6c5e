// Stand-in for the Smart display SDK (com.smartadserver.android:smart-display-sdk), which no registry here serves. Ad services are not rebuilt.
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows the media of a native ad, and reports its events to a banner listener.
 */
public class SASNativeAdMediaView extends FrameLayout {

  private SASBannerView.BannerListener mBannerListener;

  public SASNativeAdMediaView(Context context) {
    super(context);
  }

  public SASNativeAdMediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setBannerListener(SASBannerView.BannerListener bannerListener) {
    mBannerListener = bannerListener;
  }
}
