// Stand-in for the Smart display SDK (com.smartadserver.android:smart-display-sdk), which no registry here serves. Ad services are not rebuilt.
package com.smartadserver.android.library.model;

/**
 * State of an interstitial ad.
 */
public enum SASAdStatus {
  READY, NOT_AVAILABLE, EXPIRED
}
