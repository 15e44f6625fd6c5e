// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows the main image or video of a native ad.
 */
public class MediaView extends FrameLayout {

  public MediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
