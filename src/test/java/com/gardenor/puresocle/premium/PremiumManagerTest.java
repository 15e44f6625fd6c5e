/*
 * Robolectric tests of PremiumManager's connection to the Play billing service and of how it
 * decides the app is premium. Each test resets the manager singletons, then connect() registers a
 * binder for the billing bind intent and builds a fresh manager. One test hands a plain Binder and
 * expects no premium; one hands an owning TestBillingService and expects premium once an activity
 * goes to the background and back; one starts a purchase, sends the check-in call to a local
 * socket that answers 500, and expects a billing error and no subscription. The server address is
 * a system property, cleared after each test.
 */
package com.gardenor.puresocle.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;
import com.gardenor.core.application.managers.EasyApplicationStateManager;
import com.gardenor.core.iab.EasyInAppBilling;
import com.gardenor.core.iab.IBillingHandler;
import com.gardenor.core.iab.models.TransactionDetails;
import com.gardenor.puresocle.R;
import com.gardenor.puresoclesdk.api.base.LocalBaseInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The purchase check: the billing stand-in of stubs/ answers unpaid; a paid billing service, which
 * this test alone writes, makes the app premium.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumManagerTest {
    private final Application mApplication = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp from the first premium_ids entry; purchase() and TestBillingService read it, so
     * neither gives a valid purchase before setUp.
     */
    private String mMonthly;

    /** A billing service of this process that owns the monthly subscription, or sells it. */
    private class TestBillingService extends IInAppBillingService.Stub {
        /**
         * When true, getPurchases reports the monthly subscription as owned; when false it reports
         * nothing, and only the purchase flow can bring one in.
         */
        private final boolean mOwned;

        TestBillingService(boolean owned) {
            mOwned = owned;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            // The Stub's own getPurchases supplies a bundle with both lists present; one purchase
            // and one signature are added together so their indexes match.
            Bundle owned = super.getPurchases(apiVersion, packageName, type, continuationToken);
            if (mOwned && EasyInAppBilling.PRODUCT_TYPE_SUBSCRIPTION.equals(type)) {
                owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST").add(purchase("subs:" + mMonthly));
                owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST").add("signature");
            }
            return owned;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(mApplication, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return bundle;
        }
    }

    /**
     * Builds a purchase JSON with a fixed order id, token and purchase time, purchase state 0, not
     * acknowledged, and the given developer payload; the tests pass "subs:" plus the monthly id.
     */
    private String purchase(String developerPayload) {
        return "{\"orderId\":\"GPA.1\",\"packageName\":\"" + mApplication.getPackageName() + "\",\"productId\":\"" + mMonthly
                + "\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token\",\"autoRenewing\":true,"
                + "\"acknowledged\":false,\"developerPayload\":\"" + developerPayload + "\"}";
    }

    @Before
    public void setUp() throws Exception {
        // one manager of each per process: new ones for this test's application
        for (Field instance : new Field[]{PremiumManager.class.getDeclaredField("sInstance"),
                EasyApplicationStateManager.class.getDeclaredField("instance")}) {
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Read after the reset, from this test's application resources.
        mMonthly = mApplication.getResources().getStringArray(R.array.premium_ids)[0];
    }

    @After
    public void tearDown() {
        // Only the validation test sets this property, to reach its local socket; clearing it
        // keeps later tests on their usual address.
        System.clearProperty(LocalBaseInterceptor.PROPERTY);
    }

    /** Hands the app, when it binds the Play Store's billing service, this binder; then connects. */
    private PremiumManager connect(IBinder service) {
        shadowOf(mApplication).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"), service);
        // get() builds the manager, which binds the billing service; idling the main looper
        // delivers the connection so the billing client reports itself initialised.
        PremiumManager manager = PremiumManager.get(mApplication);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.getInAppBilling().isInit());
        return manager;
    }

    @Test
    public void theStandInLeavesTheAppUnpaid() {
        // a binder of another process: the service is the stand-in of stubs/
        PremiumManager manager = connect(new Binder());

        // checkIsPremium asks the service and isPremium reads what was saved; both stay false.
        assertFalse(manager.checkIsPremium());
        assertFalse(PremiumManager.isPremium(mApplication));
    }

    @Test
    public void aPaidServiceMakesTheAppPremiumOnItsReturnToTheForeground() {
        PremiumManager manager = connect(new TestBillingService(true));
        // Connecting alone saves nothing, so the saved state is still unpaid.
        assertFalse("nothing checked yet", PremiumManager.isPremium(mApplication));

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Stopping and restarting the only activity takes the app to the background and back; that
        // return is what triggers the check and the save.
        controller.pause().stop();
        controller.start().resume();

        assertTrue("checked and saved on the return", PremiumManager.isPremium(mApplication));
        assertTrue(manager.checkIsPremium());
    }

    @Test
    public void aPurchaseThatTheValidationServerDoesNotConfirmIsNotRecorded() throws Exception {
        PremiumManager manager = connect(new TestBillingService(false));
        // Counted down only for error code 102, so other billing errors do not end the wait.
        CountDownLatch refused = new CountDownLatch(1);
        manager.getInAppBilling().addBillingHandler(new IBillingHandler() {
            @Override
            public void onBillingInit() {
            }

            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
            }

            @Override
            public void onProductConsumed(String productId, TransactionDetails details) {
            }

            @Override
            public void onBillingError(int errorCode, Exception error) {
                if (errorCode == 102) {
                    refused.countDown();
                }
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // TestBillingService.getBuyIntent answers code 0, so the purchase flow starts and returns
        // true.
        assertTrue(manager.subscribeToMonthly(activity));

        // Port 0 takes any free loopback port with a backlog of 1; the 10-second timeout makes
        // accept() throw instead of hanging when no call comes.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(10000);
            // Set before the purchase result is delivered, since that result is what makes the
            // check-in call.
            System.setProperty(LocalBaseInterceptor.PROPERTY, "http://127.0.0.1:" + server.getLocalPort());
            Intent result = new Intent().putExtra("RESPONSE_CODE", 0)
                    .putExtra("INAPP_PURCHASE_DATA", purchase("subs:" + mMonthly))
                    .putExtra("INAPP_DATA_SIGNATURE", "signature");
            // The result is delivered by hand; true means the billing client accepted this request
            // code as its own.
            assertTrue(manager.getInAppBilling().onActivityResult(12487, Activity.RESULT_OK, result));

            try (Socket call = server.accept()) {
                // Only the request line is read, and the 500 answer is written before the
                // assertion so the client's call ends even when the path check fails.
                String requestLine = new BufferedReader(new InputStreamReader(call.getInputStream())).readLine();
                call.getOutputStream().write("HTTP/1.1 500 Server Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                assertEquals("the check-in goes to this machine", "POST /api/1/account/checkIn HTTP/1.1", requestLine);
            }
            // The refusal arrives asynchronously after the 500 answer, so the latch waits up to 10
            // seconds for it.
            assertTrue(refused.await(10, TimeUnit.SECONDS));
        }
        // Neither the billing client's subscription record nor the premium check keeps the
        // unconfirmed purchase.
        assertFalse(manager.getInAppBilling().isSubscribed(mMonthly));
        assertFalse(manager.checkIsPremium());
    }
}
