// Stand-in for Google's consent library (com.google.android.ads.consent:consent-library), which no registry here serves.
package com.google.ads.consent;

/**
 * Told how a consent information update ended.
 */
public interface ConsentInfoUpdateListener {

  void onConsentInfoUpdated(ConsentStatus consentStatus);

  void onFailedToUpdateConsentInfo(String errorDescription);
}
