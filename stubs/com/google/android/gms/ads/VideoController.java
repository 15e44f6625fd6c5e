// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads;

/**
 * Controls the video of an ad and reports its events.
 */
public class VideoController {

  private VideoLifecycleCallbacks mCallbacks;

  public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    mCallbacks = callbacks;
  }

  public abstract static class VideoLifecycleCallbacks {

    public void onVideoEnd() {
    }
  }
}
