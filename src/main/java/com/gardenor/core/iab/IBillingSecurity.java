package com.gardenor.core.iab;

/**
 * Verifies a purchase before {@link EasyInAppBilling} records it.
 */
public interface IBillingSecurity {

    void verifyPurchaseSignature(String productId, String purchaseData, String dataSignature, IBillingSignatureResponse listener);
}
