// Stand-in for the Prebid mobile SDK (org.prebid:prebid-mobile-sdk), which no registry here serves. Ad services are not rebuilt.
package org.prebid.mobile;

/**
 * Targeting sent with every bid request: the GDPR flag and the user's IAB TCF consent.
 */
public class TargetingParams {

  private static Boolean sSubjectToGDPR;
  private static String sGDPRConsentString;
  private static String sPurposeConsents;

  public static void setSubjectToGDPR(Boolean subjectToGDPR) {
    sSubjectToGDPR = subjectToGDPR;
  }

  public static void setGDPRConsentString(String consentString) {
    sGDPRConsentString = consentString;
  }

  public static void setPurposeConsents(String purposeConsents) {
    sPurposeConsents = purposeConsents;
  }
}
