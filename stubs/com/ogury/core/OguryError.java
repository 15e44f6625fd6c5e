// Stand-in for the Ogury SDK (co.ogury:ogury-sdk), which no registry here serves.
package com.ogury.core;

/**
 * Why an SDK call failed.
 */
public class OguryError extends Exception {

  public OguryError(String message) {
    super(message);
  }
}
