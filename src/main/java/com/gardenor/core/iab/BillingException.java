package com.gardenor.core.iab;

/**
 * A purchase that the billing service did not complete, with the service's response code.
 */
public class BillingException extends Exception {

    public BillingException(int responseCode) {
        super("Billing response code " + responseCode);
    }
}
