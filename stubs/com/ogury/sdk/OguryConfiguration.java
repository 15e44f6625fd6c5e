// Stand-in for the Ogury SDK (co.ogury:ogury-sdk), which no registry here serves.
package com.ogury.sdk;

import android.content.Context;

/**
 * Start settings of the SDK.
 */
public class OguryConfiguration {

  public static class Builder {

    public Builder(Context context, String assetKey) {
    }

    public OguryConfiguration build() {
      return new OguryConfiguration();
    }
  }
}
