// Stand-in for Google's consent library (com.google.android.ads.consent:consent-library), which no registry here serves.
package com.google.ads.consent;

/**
 * Whether the user agreed to personalized ads.
 */
public enum ConsentStatus {
  UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
