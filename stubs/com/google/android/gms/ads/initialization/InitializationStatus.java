// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads.initialization;

import java.util.Map;

/**
 * Initialization state of the SDK: each mediation adapter by its class name.
 */
public interface InitializationStatus {

  Map<String, AdapterStatus> getAdapterStatusMap();
}
