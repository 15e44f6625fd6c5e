// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner ad view of the AdMob network.
 */
public class AdView extends FrameLayout {

  private AdSize mAdSize;

  public AdView(Context context) {
    super(context);
  }

  public AdSize getAdSize() {
    return mAdSize;
  }

  public void setAdSize(AdSize adSize) {
    mAdSize = adSize;
  }
}
