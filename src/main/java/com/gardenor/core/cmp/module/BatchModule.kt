/*
 * Mirrors the user's Didomi choice into the Batch SDK. It opts in when Batch's vendor is globally
 * enabled and opts out otherwise.
 */
package com.gardenor.core.cmp.module

import android.content.Context
import com.batch.android.Batch
import com.gardenor.core.application.managers.EasyApplicationStateManager
import io.didomi.sdk.Didomi

object BatchModule : CMPModule {
    /* Didomi vendor ID of Batch */
    private const val VENDOR_ID = "c:batch-4ncPr3DD"

    override fun onConsentUpdated(context: Context, didomi: Didomi, iabConsent: String, iabPurposeConsents: String) {
        if (didomi.userStatus.vendors.global.enabled.contains(VENDOR_ID)) {
            Batch.optIn(context)
            // After opting in, Batch is started on the last recorded activity. This step is
            // skipped when no activity is recorded.
            EasyApplicationStateManager[context].lastActivity?.let {
                Batch.onStart(it)
            }
        } else {
            Batch.optOut(context)
        }
    }
}
