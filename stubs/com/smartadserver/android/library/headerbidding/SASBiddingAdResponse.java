// Stand-in for the Smart display SDK (com.smartadserver.android:smart-display-sdk), which no registry here serves. Ad services are not rebuilt.
package com.smartadserver.android.library.headerbidding;

/**
 * An ad won through header bidding.
 */
public class SASBiddingAdResponse {
}
