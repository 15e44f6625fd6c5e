// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

/**
 * An Ad Manager ad request with its custom targeting.
 */
public class AdManagerAdRequest {

  private final Bundle mCustomTargeting;

  private AdManagerAdRequest(Bundle customTargeting) {
    mCustomTargeting = customTargeting;
  }

  public Bundle getCustomTargeting() {
    return mCustomTargeting;
  }

  public static class Builder {

    private final Bundle mCustomTargeting = new Bundle();

    public Builder addCustomTargeting(String key, String value) {
      mCustomTargeting.putString(key, value);
      return this;
    }

    /** Several values of one key are sent comma-separated. */
    public Builder addCustomTargeting(String key, List<String> values) {
      return addCustomTargeting(key, TextUtils.join(",", values));
    }

    public AdManagerAdRequest build() {
      return new AdManagerAdRequest(new Bundle(mCustomTargeting));
    }
  }
}
