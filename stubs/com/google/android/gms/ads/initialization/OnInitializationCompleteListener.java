// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads.initialization;

/**
 * Told when the SDK has initialized.
 */
public interface OnInitializationCompleteListener {

  void onInitializationComplete(InitializationStatus status);
}
