// Stand-in for the Smart display SDK (com.smartadserver.android:smart-display-sdk), which no registry here serves. Ad services are not rebuilt.
package com.smartadserver.android.library.util;

import android.content.Context;
import android.location.Location;

/**
 * Settings of the SDK. Only the site id is read back; the others tune ad calls, which no ad
 * server answers here.
 */
public class SASConfiguration {

  private static final SASConfiguration sSharedInstance = new SASConfiguration();

  private int mSiteId;

  public static SASConfiguration getSharedInstance() {
    return sSharedInstance;
  }

  public void configure(Context context, int siteId, String baseUrl) {
    mSiteId = siteId;
  }

  public int getSiteId() {
    return mSiteId;
  }

  public void setLoggingEnabled(boolean enabled) {
  }

  public void setForcedLocation(Location location) {
  }

  public void setAdCallTimeout(int timeoutMs) {
  }
}
