// Stand-in for the Prebid mobile SDK (org.prebid:prebid-mobile-sdk), which no registry here serves. Ad services are not rebuilt.
package org.prebid.mobile;

import android.os.Handler;
import android.os.Looper;

/**
 * An ad slot that Prebid runs header-bidding auctions for. No Prebid server answers here, so each
 * auction ends with no bids, told on the main thread, and adds nothing to the ad request.
 */
public abstract class AdUnit {

  private final String mConfigId;

  AdUnit(String configId) {
    mConfigId = configId;
  }

  public String getConfigId() {
    return mConfigId;
  }

  /**
   * Runs an auction and adds the winning bid's keywords to the ad request (builder) handed in.
   */
  public void fetchDemand(Object adObject, OnCompleteListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(ResultCode.NO_BIDS));
  }
}
