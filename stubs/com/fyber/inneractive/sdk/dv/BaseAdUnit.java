// Stand-in for an internal type of the Fyber SDK (com.fyber:marketplace-sdk), absent from the served 8.3.6 AAR.
package com.fyber.inneractive.sdk.dv;

import com.fyber.inneractive.sdk.config.AdConfig;
import com.fyber.inneractive.sdk.config.global.GlobalConfig;

/**
 * Base of the ad units: holds the configurations and the request the unit was made for.
 */
public abstract class BaseAdUnit<T> {

  protected final AdConfig adConfig;
  protected final GlobalConfig globalConfig;
  protected final AdRequestSpec adRequestSpec;

  public BaseAdUnit(AdConfig adConfig, GlobalConfig globalConfig, AdRequestSpec adRequestSpec) {
    this.adConfig = adConfig;
    this.globalConfig = globalConfig;
    this.adRequestSpec = adRequestSpec;
  }
}
