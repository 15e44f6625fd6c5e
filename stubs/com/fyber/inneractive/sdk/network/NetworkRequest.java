// Stand-in for an internal type of the Fyber SDK (com.fyber:marketplace-sdk), absent from the served 8.3.6 AAR.
package com.fyber.inneractive.sdk.network;

import com.fyber.inneractive.sdk.config.AdConfig;
import com.fyber.inneractive.sdk.dv.AdRequestSpec;

/**
 * Event report to the ad server.
 */
public class NetworkRequest {

  public static class NetworkRequestBuilder {

    public NetworkRequestBuilder(NetworkEvent event, AdConfig adConfig, AdRequestSpec adRequestSpec, Object data) {
    }

    /**
     * There is no ad server to report to here, so the event goes nowhere.
     */
    public void send(String sessionId) {
    }
  }
}
