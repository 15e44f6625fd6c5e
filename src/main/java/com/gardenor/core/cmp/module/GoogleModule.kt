/*
 * Starts a consent-info request to Google's consent SDK for the given publisher ID when the
 * consent platform initialises.
 */
package com.gardenor.core.cmp.module

import android.content.Context
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import io.didomi.sdk.Didomi

class GoogleModule(private val publisherId: String) : CMPModule {
    override fun init(context: Context, didomi: Didomi) {
        val consent = ConsentInformation.getInstance(context)
        consent.requestConsentInfoUpdate(arrayOf(publisherId), object : ConsentInfoUpdateListener {
            override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                ConsentInformation.getInstance(context).adProviders
            }

            override fun onFailedToUpdateConsentInfo(errorDescription: String) {
            }
        })
        // This runs right after the request is issued rather than in its callbacks, so the status
        // is set to PERSONALIZED without waiting for the request's result.
        ConsentInformation.getInstance(context).consentStatus = ConsentStatus.PERSONALIZED
    }
}
