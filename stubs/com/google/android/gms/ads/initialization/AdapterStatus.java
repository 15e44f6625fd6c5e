// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads.initialization;

/**
 * Initialization state of a mediation adapter.
 */
public interface AdapterStatus {

  int getLatency();
}
