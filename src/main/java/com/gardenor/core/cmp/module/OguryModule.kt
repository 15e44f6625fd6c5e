/*
 * When consent is updated, passes the IAB consent string to Ogury's TCF v2 choice manager with an
 * empty array, then builds an Ogury configuration from the context and id and starts the SDK.
 */
package com.gardenor.core.cmp.module

import android.content.Context

import com.ogury.cm.OguryChoiceManagerExternal
import com.ogury.sdk.Ogury
import com.ogury.sdk.OguryConfiguration

import io.didomi.sdk.Didomi

class OguryModule(private val id: String) : CMPModule {
    override fun onConsentUpdated(
        context: Context,
        didomi: Didomi,
        iabConsent: String,
        iabPurposeConsents: String
    ) {
        // Consent is recorded before Ogury.start runs below.
        OguryChoiceManagerExternal.TcfV2.setConsent(iabConsent, emptyArray())
        val config = OguryConfiguration.Builder(context, id).build()
        Ogury.start(config)
    }
}
