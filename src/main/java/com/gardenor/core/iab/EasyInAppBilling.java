/*
 * Wraps the Play Store in-app billing service for managed products and subscriptions. The
 * constructor binds to the service; once it connects, owned purchases of both types are loaded
 * into two caches and each registered handler gets onBillingInit. purchase, subscribe and
 * upgradeSubscription save a composed developer payload in shared preferences and launch the
 * store's buy intent. The host activity must forward its result to onActivityResult, which
 * compares the returned payload with the saved one, verifies the signature through the optional
 * security object, caches the purchase and notifies handlers. Most failures are caught and sent to
 * handlers as onBillingError codes instead of being thrown.
 */
package com.gardenor.core.iab;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.gardenor.core.iab.models.PurchaseInfo;
import com.gardenor.core.iab.models.SkuDetails;
import com.gardenor.core.iab.models.TransactionDetails;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class EasyInAppBilling {

    private static final String TAG = "EasyInAppBilling";

    //region CONST
    public static final String PRODUCT_TYPE_MANAGED = "inapp";
    public static final String PRODUCT_TYPE_SUBSCRIPTION = "subs";

    /**
     * Used for the ordinary buy, consume, details and owned-purchase calls. The higher version
     * below is used only to check and replace subscriptions.
     */
    public static final int GOOGLE_API_VERSION = 3;
    public static final int GOOGLE_API_VERSION_SUB_CHANGE = 5;


    /**
     * onActivityResult handles only results carrying this code, so it must not clash with request
     * codes the host activity uses itself.
     */
    private static final int PURCHASE_REQUEST_CODE = 12487;
    //endregion

    private final WeakReference<Context> mContextRef;
    /**
     * Read from the application context at construction, so service calls still have a package
     * name after the weak context reference is cleared.
     */
    private final String mContextPackageName;
    /**
     * When null, checkMerchant accepts every transaction. Otherwise an order ID must start with
     * this value followed by a dot.
     */
    private final String mDeveloperMerchantId;

    /**
     * The purchase payload is stored under a single key, so only the most recently started
     * purchase or upgrade can be matched in onActivityResult.
     */
    private final SharedPreferences mSharedPref;
    /**
     * Handlers are notified in insertion order. Adding the same handler twice keeps both entries,
     * so it is notified twice.
     */
    private final List<IBillingHandler> mEventHandlers = new ArrayList<>();

    //region Cache Objects
    private BillingCache mCachedProducts;
    /**
     * Two caches keep managed products and subscriptions apart. isPurchased and isSubscribed read
     * only these caches and never call the service.
     */
    private BillingCache mCachedSubscriptions;
    //endregion

    //region Google IAB Api
    private IInAppBillingService mBillingService;
    /**
     * These callbacks set and clear mBillingService, which isInit tests, so the purchase entry
     * points refuse to run before onServiceConnected.
     */
    private ServiceConnection mServiceConn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference makes isInit false, so purchase, upgrade and consume return
            // false until the service connects again.
            mBillingService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBillingService = IInAppBillingService.Stub.asInterface(service);
            // Owned purchases are loaded before handlers hear onBillingInit, so ownership queries
            // made inside that callback see the refreshed caches.
            loadOwnedPurchasesFromGoogle();
            for (IBillingHandler mEventHandler : mEventHandlers) {
                mEventHandler.onBillingInit();
            }
        }
    };

    //endregion

    //region Security
    private final IBillingSecurity mIBillingSecurity;
    //endregion

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProductType {
    }

    /**
     * The context is held weakly, so the caller must keep it alive while billing is in use.
     * Binding starts here, but billing calls work only after the asynchronous connection callback
     * runs.
     */
    public EasyInAppBilling(Context context, String developerMerchantId, IBillingSecurity billingSecurity) {
        this.mContextRef = new WeakReference<>(context);
        this.mContextPackageName = context.getApplicationContext().getPackageName();
        this.mIBillingSecurity = billingSecurity;
        this.mDeveloperMerchantId = developerMerchantId;
        this.mSharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        /* Initialize cache objects */
        mCachedProducts = new BillingCache(getContext(), PRODUCT_TYPE_MANAGED);
        mCachedSubscriptions = new BillingCache(getContext(), PRODUCT_TYPE_SUBSCRIPTION);

        bindPlayServices();
    }

    public Context getContext() {
        return mContextRef.get();
    }

    //region init
    private void bindPlayServices() {
        try {
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            // Binding completes asynchronously. Any exception is only logged, which leaves isInit
            // false and sends no error to handlers.
            getContext().bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Log.e(TAG, "error in bindPlayServices", e);
        }
    }

    /**
     * Unbinds and clears both the service and the context. Nothing in this class binds again, so
     * after this call the object can no longer reach the service.
     */
    public void release() {
        if (mServiceConn != null && getContext() != null) {
            try {
                getContext().unbindService(mServiceConn);
            } catch (Exception e) {
                Log.e(TAG, "Error in release", e);
            }
            mBillingService = null;
        }
        if (mContextRef != null) {
            mContextRef.clear();
        }
    }

    //endregion

    //region Event handlers
    public void removeBillingHandler(IBillingHandler handler) {
        if (handler != null) {
            mEventHandlers.remove(handler);
        }
    }

    /**
     * A handler added after the service has connected gets onBillingInit immediately, because the
     * connection callback only reached handlers registered at that moment.
     */
    public void addBillingHandler(IBillingHandler handler) {
        if (handler != null) {
            mEventHandlers.add(handler);

            if (isInit()) {
                handler.onBillingInit();
            }
        }
    }
    //endregion

    //region Purchase
    public boolean isInit() {
        return mBillingService != null;
    }

    public boolean purchase(Activity activity, String productId) {
        return purchase(activity, productId, PRODUCT_TYPE_MANAGED, null);
    }

    public boolean subscribe(Activity activity, String productId) {
        return purchase(activity, productId, PRODUCT_TYPE_SUBSCRIPTION, null);
    }

    public boolean purchase(Activity activity, String productId, String developerPayload) {
        return purchase(activity, productId, PRODUCT_TYPE_MANAGED, developerPayload);
    }

    public boolean subscribe(Activity activity, String productId, String developerPayload) {
        return purchase(activity, productId, PRODUCT_TYPE_SUBSCRIPTION, developerPayload);
    }

    private boolean purchase(Activity activity, String productId, String productType, String developerPayload) {
        // Returns false without notifying any handler when the service is not connected or when
        // the product ID or type is empty.
        if (!isInit() || TextUtils.isEmpty(productId) || TextUtils.isEmpty(productType)) {
            return false;
        }

        try {
            // The payload is built as type:productId, then a random UUID for managed products
            // only, then the caller's payload. For example, managed item sword with payload abc
            // gives inapp:sword:<uuid>:abc, while subscription gold without a payload gives
            // subs:gold.
            String fullDeveloperPayload = productType + ":" + productId;

            /* Don't add a random key if it's a subscription */
            if (!productType.equals(PRODUCT_TYPE_SUBSCRIPTION)) {
                fullDeveloperPayload += (":" + UUID.randomUUID().toString());
            }

            if (developerPayload != null) {
                fullDeveloperPayload = fullDeveloperPayload + ":" + developerPayload;
            }

            // Saved before the store is asked, so onActivityResult can compare it with the
            // developerPayload that comes back in the purchase data.
            savePurchasePayload(fullDeveloperPayload);

            final Bundle buyIntentBundle = mBillingService.getBuyIntent(GOOGLE_API_VERSION, mContextPackageName, productId, productType, fullDeveloperPayload);
            if (buyIntentBundle != null) {

                final int responseCode = buyIntentBundle.getInt("RESPONSE_CODE");
                // A code of 0 launches the store's purchase screen. Its outcome arrives later in
                // onActivityResult under PURCHASE_REQUEST_CODE.
                if (responseCode == 0) {

                    final PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    if (activity == null || pendingIntent == null) {
                        for (IBillingHandler mEventHandler : mEventHandlers) {
                            mEventHandler.onBillingError(103, null);
                        }
                    } else {
                        activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
                                PURCHASE_REQUEST_CODE, new Intent(), 0, 0, 0);
                    }

                } else if (responseCode == 7) {
                    /* Item already owned */

                    if (!isPurchased(productId) && !isSubscribed(productId)) {
                        // Both caches are refreshed from the service only when neither of them
                        // lists the product yet, so the lookups below can find the owned item.
                        loadOwnedPurchasesFromGoogle();
                    }

                    /* Check if purchased and regularly check the merchant Id if specify */
                    TransactionDetails transactionDetails = getPurchaseTransactionDetails(productId);
                    if (transactionDetails == null) {
                        transactionDetails = getSubscriptionTransactionDetails(productId);
                    }

                    // A merchant mismatch reports 104 and returns false. Otherwise handlers are
                    // told the item is purchased without showing the buy screen.
                    if (!checkMerchant(transactionDetails)) {
                        for (IBillingHandler mEventHandler : mEventHandlers) {
                            mEventHandler.onBillingError(104, null);
                        }

                        return false;
                    }

                    for (IBillingHandler mEventHandler : mEventHandlers) {
                        mEventHandler.onProductPurchased(productId, transactionDetails);
                    }
                } else {
                    for (IBillingHandler mEventHandler : mEventHandlers) {
                        mEventHandler.onBillingError(101, null);
                    }
                }
            }

            // True means the request was handled, not that a purchase finished. It is also
            // returned after errors were sent to handlers, and when the service returned no
            // bundle.
            return true;

        } catch (Exception e) {
            Log.e(TAG, "Error in purchase", e);
            for (IBillingHandler mEventHandler : mEventHandlers) {
                mEventHandler.onBillingError(110, e);
            }
            return false;
        }
    }
    //endregion

    //region Subscription
    public boolean canUgradeSubscriptions() {
        // Asks whether subscription replacement is supported at the higher API version; only a
        // response of 0 counts as supported. The service reference is used directly, so call this
        // after isInit is true.
        try {
            final int response = mBillingService.isBillingSupported(GOOGLE_API_VERSION_SUB_CHANGE, mContextPackageName, EasyInAppBilling.PRODUCT_TYPE_SUBSCRIPTION);
            return response == 0;
        } catch (RemoteException e) {
            return false;
        }
    }

    public boolean upgradeSubscription(Activity activity, String oldProductId, String newProductId, String developerPayload) {
        if (!isInit() || TextUtils.isEmpty(oldProductId) || TextUtils.isEmpty(newProductId)) {
            return false;
        }

        try {
            // An upgrade payload names the new product and never gets a random key. For example,
            // new product gold with payload abc gives subs:gold:abc, and onActivityResult uses the
            // subs prefix to cache the result as a subscription.
            String fullDeveloperPayload = EasyInAppBilling.PRODUCT_TYPE_SUBSCRIPTION + ":" + newProductId;
            if (developerPayload != null) {
                fullDeveloperPayload += (":" + developerPayload);
            }

            savePurchasePayload(fullDeveloperPayload);

            // switch to the new subscription
            final Bundle buyIntentBundle = mBillingService.getBuyIntentToReplaceSkus(EasyInAppBilling.GOOGLE_API_VERSION_SUB_CHANGE,
                    mContextPackageName, Collections.singletonList(oldProductId), newProductId,
                    EasyInAppBilling.PRODUCT_TYPE_SUBSCRIPTION, fullDeveloperPayload);

            // Handled like purchase: a code of 0 launches the intent, an already-owned new product
            // is checked against the merchant and reported as purchased, and any other code
            // reports 101.
            if (buyIntentBundle != null) {

                final int responseCode = buyIntentBundle.getInt("RESPONSE_CODE");
                if (responseCode == 0) {

                    final PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

                    if (activity == null || pendingIntent == null) {
                        for (IBillingHandler mEventHandler : mEventHandlers) {
                            mEventHandler.onBillingError(103, null);
                        }
                    } else {
                        activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
                                PURCHASE_REQUEST_CODE, new Intent(), 0, 0, 0);
                    }

                } else if (responseCode == 7) {
                    /* Item already owned */

                    if (!isPurchased(newProductId) && !isSubscribed(newProductId)) {
                        loadOwnedPurchasesFromGoogle();
                    }

                    /* Check if purchased and regularly check the merchant Id if specify */
                    TransactionDetails transactionDetails = getPurchaseTransactionDetails(newProductId);
                    if (transactionDetails == null) {
                        transactionDetails = getSubscriptionTransactionDetails(newProductId);
                    }

                    if (!checkMerchant(transactionDetails)) {
                        for (IBillingHandler mEventHandler : mEventHandlers) {
                            mEventHandler.onBillingError(104, null);
                        }

                        return false;
                    }

                    for (IBillingHandler mEventHandler : mEventHandlers) {
                        mEventHandler.onProductPurchased(newProductId, transactionDetails);
                    }
                } else {
                    for (IBillingHandler mEventHandler : mEventHandlers) {
                        mEventHandler.onBillingError(101, null);
                    }
                }
            }

            return true;

        } catch (Exception e) {
            Log.e(TAG, "Error in purchase", e);
            for (IBillingHandler mEventHandler : mEventHandlers) {
                mEventHandler.onBillingError(110, e);
            }
            return false;
        }
    }
    //endregion

    //region Consume
    public boolean consumePurchase(String productId) {
        // Only the managed product cache is searched, so subscriptions are never consumed here.
        if (!isInit()) {
            return false;
        }

        try {
            TransactionDetails transactionDetails = getPurchaseTransactionDetails(productId, mCachedProducts);
            // When the cached purchase is missing or has no token, nothing is sent to the service
            // and the method returns false without notifying handlers.
            if (transactionDetails != null && !TextUtils.isEmpty(transactionDetails.purchaseToken)) {

                final int response = mBillingService.consumePurchase(EasyInAppBilling.GOOGLE_API_VERSION, mContextPackageName, transactionDetails.purchaseToken);
                if (response == 0) {
                    // The product is removed from the cache before handlers run, so isPurchased
                    // already returns false inside onProductConsumed.
                    mCachedProducts.remove(productId);

                    for (IBillingHandler mEventHandler : mEventHandlers) {
                        mEventHandler.onProductConsumed(productId, transactionDetails);
                    }
                    return true;
                } else {
                    for (IBillingHandler mEventHandler : mEventHandlers) {
                        mEventHandler.onBillingError(111, new Exception("response : " + response));
                    }
                    Log.e(TAG, String.format("Failed to consume %s: error %d", productId, response));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in consumePurchase", e);
            for (IBillingHandler mEventHandler : mEventHandlers) {
                mEventHandler.onBillingError(111, e);
            }
        }

        return false;
    }
    //endregion

    //region Products Informations
    public boolean isPurchased(String productId) {
        return mCachedProducts.includesProduct(productId);
    }

    public boolean isSubscribed(String productId) {
        return mCachedSubscriptions.includesProduct(productId);
    }

    /**
     * All requested IDs go to the service in one query, and each non-empty JSON entry returned is
     * parsed into a SkuDetails.
     */
    public List<SkuDetails> getSkuDetails(@ProductType String type, String... productId) {
        final Bundle query = new Bundle(1);
        final ArrayList<String> ids = new ArrayList<>(productId.length);
        Collections.addAll(ids, productId);
        query.putStringArrayList("ITEM_ID_LIST", ids);

        try {
            final Bundle response = mBillingService.getSkuDetails(GOOGLE_API_VERSION, mContextPackageName, type, query);

            final int result = response.getInt("RESPONSE_CODE");
            // A non-zero response or a missing details list yields an empty list without notifying
            // handlers. Service or parse exceptions report 112 and also yield an empty list.
            if (result == 0) {

                final ArrayList<String> responseList = response.getStringArrayList("DETAILS_LIST");
                if (responseList != null) {

                    final ArrayList<SkuDetails> skus = new ArrayList<>(responseList.size());

                    for (int i = 0; i < responseList.size(); i++) {
                        final String productData = responseList.get(i);
                        if (!TextUtils.isEmpty(productData)) {
                            final JSONObject object = new JSONObject(productData);

                            final SkuDetails sku = new SkuDetails();
                            sku.productId = object.getString("productId");
                            sku.type = object.getString("type");
                            sku.price = object.getString("price");
                            // Micros are millionths of the currency unit, so a price of 4.99
                            // arrives as 4990000.
                            sku.priceAmountMicros = object.getInt("price_amount_micros");
                            sku.priceCurrencyCode = object.getString("price_currency_code");
                            sku.title = object.getString("title");
                            sku.description = object.getString("description");

                            skus.add(sku);
                        }
                    }

                    return skus;
                }
            }
        } catch (Exception e) {
            for (IBillingHandler mEventHandler : mEventHandlers) {
                mEventHandler.onBillingError(112, e);
            }
            Log.e(TAG, "Error in getPurchaseSkuDetails", e);
        }

        // The fallback list is immutable, unlike the ArrayList returned on success.
        return Collections.emptyList();
    }

    public TransactionDetails getPurchaseTransactionDetails(String productId) {
        return getPurchaseTransactionDetails(productId, mCachedProducts);
    }

    public TransactionDetails getSubscriptionTransactionDetails(String productId) {
        return getPurchaseTransactionDetails(productId, mCachedSubscriptions);
    }
    //endregion

    //region Cached Product Details & Infos
    private TransactionDetails getPurchaseTransactionDetails(String productId, BillingCache cacheObject) {
        // Returns null when the cache has no entry, when the stored data is empty, or when the
        // stored JSON cannot be parsed. Parse failures are only logged.
        final PurchaseInfo purchaseInfo = cacheObject.getDetails(productId);
        if (purchaseInfo != null && !TextUtils.isEmpty(purchaseInfo.responseData)) {
            try {
                return new TransactionDetails(purchaseInfo);
            } catch (JSONException e) {
                Log.e(TAG, "Failed to load saved purchase details for " + productId, e);
                return null;
            }
        }
        return null;
    }

    /**
     * Subscriptions are loaded only if the managed product load succeeded. The result is false
     * when the service is not connected or when either load fails.
     */
    public boolean loadOwnedPurchasesFromGoogle() {
        return isInit() && loadPurchasesByType(PRODUCT_TYPE_MANAGED, mCachedProducts) &&
                loadPurchasesByType(PRODUCT_TYPE_SUBSCRIPTION, mCachedSubscriptions);
    }

    private boolean loadPurchasesByType(String type, BillingCache cacheObject) {
        if (!isInit()) {
            return false;
        }

        try {
            final Bundle ownedItems = mBillingService.getPurchases(GOOGLE_API_VERSION, mContextPackageName, type, null);

            final int response = ownedItems.getInt("RESPONSE_CODE");
            if (response == 0) {
                // The cache is cleared only after a response code of 0, so a failed query keeps
                // the old contents. After a successful query, entries the service no longer
                // returns are dropped.
                cacheObject.clear();

                final ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                final ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

                if (ownedSkus != null) {
                    for (int i = 0; i < ownedSkus.size(); ++i) {
                        final String purchaseData = ownedSkus.get(i);
                        if (!TextUtils.isEmpty(purchaseData)) {
                            final JSONObject jo = new JSONObject(purchaseData);
                            final String productId = jo.getString("productId");

                            String signature = null;
                            // Signatures are matched to purchases by position. If the signature
                            // list is missing or shorter, the signature is stored as null instead
                            // of the load failing.
                            if (signatureList != null && signatureList.size() > i) {
                                signature = signatureList.get(i);
                            }

                            cacheObject.put(productId, purchaseData, signature);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // The cache has already been cleared at this point, so an exception in the middle of
            // the loop leaves only the entries added before it.
            for (IBillingHandler mEventHandler : mEventHandlers) {
                mEventHandler.onBillingError(100, e);
            }
            Log.e(TAG, "Error in loadPurchasesByType", e);

            return false;
        }

        return true;
    }
    //endregion

    //region Verify
    private void savePurchasePayload(String payload) {
        // apply writes to disk asynchronously but updates the in-memory value at once, so
        // getPurchasePayload sees the new payload immediately.
        mSharedPref.edit().putString("purchase_payload", payload).apply();
    }

    private String getPurchasePayload() {
        return mSharedPref.getString("purchase_payload", null);
    }

    /**
     * Takes the order ID text before the first dot and requires an exact match with the merchant
     * ID. For example, with merchant ID ABC, order ABC.123 passes, ABD.123 fails, and .123 or ABC
     * fail because a dot must follow at least one character.
     */
    private boolean checkMerchant(TransactionDetails details) {
        if (mDeveloperMerchantId == null) {
            return true;
        }

        if (details.orderId == null || details.orderId.trim().length() == 0) {
            return false;
        }

        final int dotIndex = details.orderId.indexOf('.');
        if (dotIndex <= 0) {
            return false;
        }

        final String merchant = details.orderId.substring(0, dotIndex);

        return merchant.compareTo(mDeveloperMerchantId) == 0;
    }

    /**
     * Developer MUST call that for the library
     *
     * @param requestCode Android Activity Request Code
     * @param resultCode  Android Activity Result Code
     * @param data        Intent Data
     * @return True if the the library can handle this Callback
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Becomes true for any result with PURCHASE_REQUEST_CODE and non-null data, whether the
        // purchase succeeded or ended in an error.
        boolean result = false;
        if (requestCode == PURCHASE_REQUEST_CODE && data != null) {
            // A missing RESPONSE_CODE extra defaults to 6, which fails the success check below.
            final int responseCode = data.getIntExtra("RESPONSE_CODE", 6);

            final String payload = getPurchasePayload();

            // Success requires RESULT_OK, a response code of 0 and a saved payload. Anything else,
            // such as a canceled result, reports 110 with a BillingException carrying the response
            // code.
            if (resultCode == Activity.RESULT_OK && responseCode == 0 && !TextUtils.isEmpty(payload)) {
                final String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                final String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                try {
                    final JSONObject transactionObject = new JSONObject(purchaseData);
                    final String productId = transactionObject.getString("productId");
                    String developerPayload = transactionObject.getString("developerPayload");
                    if (developerPayload == null) {
                        developerPayload = "";
                    }
                    // The saved payload decides which cache receives the purchase: it starts with
                    // subs for subscriptions and upgrades, and with inapp otherwise.
                    final boolean purchasedSubscription = payload.startsWith(PRODUCT_TYPE_SUBSCRIPTION);

                    // The returned developerPayload must equal the saved string exactly, including
                    // any random UUID. So once a newer payload has been saved, a result from an
                    // earlier attempt is rejected with 102.
                    if (payload.equals(developerPayload)) {
                        verifyPurchaseSignature(productId, purchaseData, dataSignature, new IBillingSignatureResponse() {
                            @Override
                            public void onSuccess() {
                                // The purchase is cached before TransactionDetails is built, so it
                                // stays cached even if building the details fails.
                                final BillingCache cacheObject = (purchasedSubscription) ? mCachedSubscriptions : mCachedProducts;

                                cacheObject.put(productId, purchaseData, dataSignature);

                                TransactionDetails details = null;
                                try {
                                    final PurchaseInfo purchase = new PurchaseInfo(purchaseData, dataSignature);
                                    details = new TransactionDetails(purchase);
                                } catch (Exception e) {
                                    Log.e(TAG, "Error in onActivityResult", e);
                                    for (IBillingHandler mEventHandler : mEventHandlers) {
                                        mEventHandler.onBillingError(110, e);
                                    }
                                }

                                for (IBillingHandler mEventHandler : mEventHandlers) {
                                    mEventHandler.onProductPurchased(productId, details);
                                }
                            }

                            @Override
                            public void onFailure() {
                                Log.e(TAG, "Public key signature doesn't match!");

                                for (IBillingHandler mEventHandler : mEventHandlers) {
                                    mEventHandler.onBillingError(102, null);
                                }
                            }
                        });
                    } else {

                        Log.e(TAG, String.format("Payload mismatch: %s != %s", payload, developerPayload));

                        for (IBillingHandler mEventHandler : mEventHandlers) {
                            mEventHandler.onBillingError(102, null);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error in onActivityResult", e);
                    for (IBillingHandler mEventHandler : mEventHandlers) {
                        mEventHandler.onBillingError(110, e);
                    }
                }
            } else {
                for (IBillingHandler mEventHandler : mEventHandlers) {
                    mEventHandler.onBillingError(110, new BillingException(responseCode));
                }
            }

            result = true;

        } else if (data == null) {
            // A null data intent is logged and the method returns false, whatever the request
            // code.
            Log.e(TAG, "onActivityResult: data is null!");
        }

        return result;
    }

    /**
     * With no security object, every signature is accepted and onSuccess runs synchronously.
     * Otherwise the outcome depends on that object invoking the callback.
     */
    private void verifyPurchaseSignature(String productId, String purchseData, String signature, IBillingSignatureResponse callback) {
        if (mIBillingSecurity == null) {
            /* Success if no verification available */
            callback.onSuccess();
        } else {
            mIBillingSecurity.verifyPurchaseSignature(productId, purchseData, signature, callback);
        }
    }
    //endregion
}
