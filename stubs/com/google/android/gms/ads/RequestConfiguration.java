// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads;

import java.util.List;

/**
 * Settings that apply to every ad request.
 */
public class RequestConfiguration {

  public static class Builder {

    private List<String> mTestDeviceIds;

    public Builder setTestDeviceIds(List<String> testDeviceIds) {
      mTestDeviceIds = testDeviceIds;
      return this;
    }

    public RequestConfiguration build() {
      return new RequestConfiguration();
    }
  }
}
