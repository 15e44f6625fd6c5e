// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The media view under its older package name.
 */
public class MediaView extends com.google.android.gms.ads.nativead.MediaView {

  public MediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
