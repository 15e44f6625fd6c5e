// Stand-in for the Prebid mobile SDK (org.prebid:prebid-mobile-sdk), which no registry here serves. Ad services are not rebuilt.
package org.prebid.mobile;

/**
 * How an auction ended.
 */
public enum ResultCode {
  SUCCESS,
  NO_BIDS
}
