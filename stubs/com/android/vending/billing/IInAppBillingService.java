// Stand-in for the Play Store's in-app billing service interface
// (com.android.vending.billing.IInAppBillingService, AIDL, version 3 and later): the service that
// Stub.asInterface() binds to always answers unpaid: nothing owned, nothing for sale, no purchase.
// As with AIDL, a binder that is itself a Stub (a service of the same process) is used as it is.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike generated AIDL code, Stub gives every method a fixed answer and overrides no onTransact,
 * so calls that reach it through a binder from another process are not dispatched to these
 * methods.
 */
public interface IInAppBillingService extends IInterface {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        /** The billing response codes that the unpaid service gives. */
        private static final int OK = 0;
        private static final int BILLING_UNAVAILABLE = 3;
        private static final int ITEM_NOT_OWNED = 8;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind a bound binder; null for none. */
        public static IInAppBillingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // Where AIDL wraps a foreign binder in a Proxy that forwards each call to it, this
            // stub drops the binder and answers from a new local Stub.
            return local instanceof IInAppBillingService ? (IInAppBillingService) local : new Stub() {
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return BILLING_UNAVAILABLE;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            Bundle response = code(OK);
            response.putStringArrayList("DETAILS_LIST", new ArrayList<>());
            return response;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            return code(BILLING_UNAVAILABLE);
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle response = code(OK);
            response.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
            response.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
            return response;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return ITEM_NOT_OWNED;
        }

        @Override
        public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
            return code(BILLING_UNAVAILABLE);
        }

        private static Bundle code(int responseCode) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", responseCode);
            return bundle;
        }
    }
}
