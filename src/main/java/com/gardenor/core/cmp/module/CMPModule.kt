/*
 * Events a consent module can receive from the Didomi flow. Each has an empty default, so a module
 * overrides only what it needs.
 */
package com.gardenor.core.cmp.module

import android.content.Context
import io.didomi.sdk.Didomi

interface CMPModule {
    fun init(context: Context, didomi: Didomi) {}
    fun onCMPReady(context: Context, didomi: Didomi, iabConsent: String, iabPurposeConsents: String) {}
    fun onConsentUpdated(context: Context, didomi: Didomi, iabConsent: String, iabPurposeConsents: String) {}
    fun onNoticeHidden(context: Context, didomi: Didomi) {}
}
