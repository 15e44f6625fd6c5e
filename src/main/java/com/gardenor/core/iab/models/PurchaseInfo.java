package com.gardenor.core.iab.models;

/**
 * A purchase as the billing service gives it: its JSON data and the data's signature.
 */
public class PurchaseInfo {

    public final String responseData;
    public final String signature;

    public PurchaseInfo(String responseData, String signature) {
        this.responseData = responseData;
        this.signature = signature;
    }
}
