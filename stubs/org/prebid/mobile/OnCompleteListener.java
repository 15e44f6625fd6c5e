// Stand-in for the Prebid mobile SDK (org.prebid:prebid-mobile-sdk), which no registry here serves. Ad services are not rebuilt.
package org.prebid.mobile;

/**
 * Told how an auction ended.
 */
public interface OnCompleteListener {
  void onComplete(ResultCode resultCode);
}
