/*
 * Configuration base for the Didomi consent platform. It holds the API key, an optional notice ID,
 * the modules to notify and an optional analytics action. That action is used to tag the user's
 * overall choice.
 */
package com.gardenor.core.cmp.helper

import com.gardenor.analytics.GoogleAnalyticsUtil
import com.gardenor.analytics.ga.Category
import com.gardenor.core.cmp.module.CMPModule
import com.gardenor.core.helper.base.EasyHelperBase
import io.didomi.sdk.Didomi
import io.didomi.sdk.exceptions.DidomiNotReadyException

abstract class CMPHelper : EasyHelperBase {
  private companion object {
    private const val TAG = "CMPHelper"
  }
  
  abstract val googleAnalyticsTagAction: String?
  abstract val didomiApiKey: String
  open val didomiNoticeId: String? = null
  
  abstract val modules: List<CMPModule>
  
  open fun tagConsent(didomi: Didomi) {
    googleAnalyticsTagAction?.let { action ->
      try {
        // Full_Consent is checked first: no purpose and no vendor disabled. Next, Full_Dissent
        // means no purpose enabled. A mix, such as one purpose enabled and one disabled, gives no
        // label and sends no event.
        val consentLabel = didomi.userStatus.let {
          when {
            it.purposes.consent.disabled.isEmpty() &&
                    it.vendors.consent.disabled.isEmpty() -> "Full_Consent"
            it.purposes.consent.enabled.isEmpty() -> "Full_Dissent"
            else -> null
          }
        }
        consentLabel?.let {
          GoogleAnalyticsUtil.gaTag().event(Category.LEGAL, action).label(it).tag()
        }
      } catch (e: DidomiNotReadyException) {
      }
    }
  }
}
