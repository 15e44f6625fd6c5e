// Stand-in for the Smart display SDK (com.smartadserver.android:smart-display-sdk), which no registry here serves. Ad services are not rebuilt.
package com.smartadserver.android.library.exception;

/**
 * The ad server had no ad to deliver.
 */
public class SASNoAdToDeliverException extends Exception {

  public SASNoAdToDeliverException() {
    super("No ad to deliver");
  }
}
