// Stand-in for the Prebid mobile SDK (org.prebid:prebid-mobile-sdk), which no registry here serves. Ad services are not rebuilt.
package org.prebid.mobile;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner slot with the sizes its auction bids for.
 */
public class BannerAdUnit extends AdUnit {

  private final List<int[]> mSizes = new ArrayList<>();

  public BannerAdUnit(String configId, int width, int height) {
    super(configId);
    addAdditionalSize(width, height);
  }

  public void addAdditionalSize(int width, int height) {
    mSizes.add(new int[]{width, height});
  }
}
