/*
 * A helper for other tests: it registers an in-process billing binder for the Play Store billing
 * bind intent, clears PremiumManager's singleton and builds a new one, so the new manager binds
 * that binder and reads the subscription as owned. The final check throws at once in the calling
 * test if the app does not come out premium.
 */
package com.gardenor.puresocle.premium

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.android.vending.billing.IInAppBillingService
import com.gardenor.core.iab.EasyInAppBilling
import com.gardenor.puresocle.R
import org.robolectric.Shadows.shadowOf

/** Makes the app paid, for a test: a billing service of this process owns the monthly subscription and the app checks it. */
fun pay(application: Application) {
    // The first premium_ids entry is the monthly subscription, the same one PremiumManagerTest
    // uses.
    val monthly = application.resources.getStringArray(R.array.premium_ids)[0]
    val service = object : IInAppBillingService.Stub() {
        override fun getPurchases(apiVersion: Int, packageName: String, type: String, continuationToken: String?): Bundle =
            super.getPurchases(apiVersion, packageName, type, continuationToken).apply {
                if (type == EasyInAppBilling.PRODUCT_TYPE_SUBSCRIPTION) {
                    getStringArrayList("INAPP_PURCHASE_DATA_LIST")!! += "{\"orderId\":\"GPA.1\",\"packageName\":\"${application.packageName}\"," +
                        "\"productId\":\"$monthly\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token\",\"developerPayload\":\"subs:$monthly\"}"
                    getStringArrayList("INAPP_DATA_SIGNATURE_LIST")!! += "signature"
                }
            }
    }
    shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
        Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
        ComponentName("com.android.vending", "InAppBillingService"), service)
    // Clearing the singleton by reflection makes get() build a manager that binds the service
    // registered just above rather than reuse an older one.
    PremiumManager::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    val manager = PremiumManager.get(application)
    // The binding and the purchase query complete on the main looper, so it is idled before the
    // check.
    shadowOf(Looper.getMainLooper()).idle()
    check(manager.checkIsPremium() && PremiumManager.isPremium(application))
}
