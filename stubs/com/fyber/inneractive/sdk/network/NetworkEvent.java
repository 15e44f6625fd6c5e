// Stand-in for an internal type of the Fyber SDK (com.fyber:marketplace-sdk), absent from the served 8.3.6 AAR.
package com.fyber.inneractive.sdk.network;

/**
 * Events reported to the ad server.
 */
public enum NetworkEvent {
  EVENT_READY_ON_CLIENT
}
