/*
 * Parses a purchase's JSON data once, at construction, into its order id and purchase token.
 */
package com.gardenor.core.iab.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order and token read from a purchase's data.
 */
public class TransactionDetails {

    public final String orderId;
    public final String purchaseToken;

    public TransactionDetails(PurchaseInfo info) throws JSONException {
        final JSONObject source = new JSONObject(info.responseData);
        // A missing key yields an empty string rather than null; only data that fails to parse as
        // JSON throws.
        this.orderId = source.optString("orderId");
        this.purchaseToken = source.optString("purchaseToken");
    }
}
