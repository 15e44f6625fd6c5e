// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size of a banner ad in dp.
 */
public final class AdSize {

  public static final AdSize BANNER = new AdSize(320, 50);
  public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
  /** The ad takes the width of its container and the height of its content. */
  public static final AdSize FLUID = new AdSize(-3, -4);

  private final int mWidth;
  private final int mHeight;

  public AdSize(int width, int height) {
    mWidth = width;
    mHeight = height;
  }

  public int getWidth() {
    return mWidth;
  }

  public int getHeight() {
    return mHeight;
  }

  /**
   * An inline banner of the given width, up to the screen height in the current orientation.
   */
  public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return new AdSize(width, (int) (metrics.heightPixels / metrics.density));
  }
}
