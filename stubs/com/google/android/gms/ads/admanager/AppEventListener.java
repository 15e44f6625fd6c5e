// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads.admanager;

/**
 * Receives the app events that an ad creative sends.
 */
public interface AppEventListener {

  void onAppEvent(String name, String info);
}
