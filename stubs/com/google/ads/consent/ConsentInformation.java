// Stand-in for Google's consent library (com.google.android.ads.consent:consent-library), which no registry here serves.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * The user's consent to ads. The consent server does not exist here, so an update fails through
 * the listener, on the main thread, and no ad provider is ever known.
 */
public class ConsentInformation {

  private static ConsentInformation sInstance;

  private ConsentStatus mConsentStatus = ConsentStatus.UNKNOWN;

  public static synchronized ConsentInformation getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new ConsentInformation();
    }
    return sInstance;
  }

  public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToUpdateConsentInfo("No consent server"));
  }

  public List<AdProvider> getAdProviders() {
    return Collections.emptyList();
  }

  public ConsentStatus getConsentStatus() {
    return mConsentStatus;
  }

  public void setConsentStatus(ConsentStatus consentStatus) {
    mConsentStatus = consentStatus;
  }
}
