/*
 * On each consent update, passes the IAB consent string to the Dailymotion player's TCF2 handler.
 * Setup and readiness are no-ops.
 */
package com.gardenor.core.cmp.module

import android.content.Context
import com.dailymotion.android.player.sdk.TCF2Handler
import io.didomi.sdk.Didomi

object DailymotionModule : CMPModule {
    /**
     * A single handler is created with the object and reused for every update.
     */
    private val tcfHandler = TCF2Handler()

    override fun init(context: Context, didomi: Didomi) {}

    override fun onCMPReady(context: Context, didomi: Didomi, iabConsent: String, iabPurposeConsents: String) {}

    override fun onConsentUpdated(context: Context, didomi: Didomi, iabConsent: String, iabPurposeConsents: String) {
        tcfHandler.loadConsentString(context, iabConsent)
    }
}
