// Stand-in for Google's consent library (com.google.android.ads.consent:consent-library), which no registry here serves.
package com.google.ads.consent;

/**
 * An ad technology provider that the user can consent to.
 */
public class AdProvider {
}
