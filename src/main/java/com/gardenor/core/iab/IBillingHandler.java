package com.gardenor.core.iab;

import com.gardenor.core.iab.models.TransactionDetails;

/**
 * Told by {@link EasyInAppBilling} of the billing service's connection, purchases, consumptions
 * and errors.
 */
public interface IBillingHandler {

    void onBillingInit();

    void onProductPurchased(String productId, TransactionDetails details);

    void onProductConsumed(String productId, TransactionDetails details);

    /**
     * @param errorCode the library's code (100 load, 101 buy intent, 102 verification, 103 no
     *                  activity, 104 merchant, 110 purchase, 111 consume, 112 sku details)
     * @param error     the cause, or null
     */
    void onBillingError(int errorCode, Exception error);
}
