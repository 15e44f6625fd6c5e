package com.gardenor.core.iab;

import android.content.Context;

import com.gardenor.core.iab.models.PurchaseInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The owned products of one type ("inapp" or "subs") by product id, with their purchase data and
 * signature. Held in memory only: ownership is what the billing service last said in this process,
 * so no stored file stands for a purchase.
 */
class BillingCache {

    private final Map<String, PurchaseInfo> mPurchases = Collections.synchronizedMap(new HashMap<>());

    BillingCache(Context context, String productType) {
    }

    boolean includesProduct(String productId) {
        return mPurchases.containsKey(productId);
    }

    PurchaseInfo getDetails(String productId) {
        return mPurchases.get(productId);
    }

    void put(String productId, String purchaseData, String signature) {
        mPurchases.put(productId, new PurchaseInfo(purchaseData, signature));
    }

    void remove(String productId) {
        mPurchases.remove(productId);
    }

    void clear() {
        mPurchases.clear();
    }
}
