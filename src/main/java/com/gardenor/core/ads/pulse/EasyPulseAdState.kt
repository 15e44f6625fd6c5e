/*
 * Holds the possible states of a pulse ad: a loaded ad tied to a campaign and an adapter, or
 * loading, closed, no ad, or an error. Clicking or closing the ad adds its campaign to a set of
 * dismissed campaigns stored in preferences. onDestroy releases the ad through the adapter, and
 * reading ad afterwards throws.
 */
package com.gardenor.core.ads.pulse

import android.content.Context
import com.gardenor.core.ads.easy.nativead.EasyNativeAdAdapter
import com.gardenor.util.datastore.addToSet

/**
 * State representing the status of ad to show.
 */
sealed interface EasyPulseAdState<out T> {
    class Ad<out T>(private val context: Context, private val pulseCampaign: String, private val adapter: EasyNativeAdAdapter<*, *>, initialAd: T?) : EasyPulseAdState<T> {

        internal var _ad: @UnsafeVariance T? = initialAd

        val ad: T
            get() {
                if (isDestroyed) error("Ad is unavailable after destroy")
                // Before destroy, this still throws if the state was built with a null initialAd.
                return requireNotNull(_ad)
            }

        /**
         * A click counts as a close, so the campaign is dismissed either way.
         */
        suspend fun onClicked() = onClosed()

        suspend fun onClosed() {
            // Mark pulse as dismissed
            context.prefs.addToSet(EasyPulseManager.DISMISSED_PULSE_CAMPAIGNS, pulseCampaign)
        }

        @Suppress("UNCHECKED_CAST")
        @Synchronized
        fun onDestroy() {
            // With @Synchronized, this check turns repeat calls into no-ops, so each ad is
            // destroyed at most once.
            if (isDestroyed) return
            // Runs before isDestroyed is set; a state with no ad has nothing to destroy.
            _ad?.let { adapter.destroy(it as Any) }
            isDestroyed = true
            _ad = null
        }

        private var isDestroyed = false

        @Suppress("UNCHECKED_CAST")
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Ad<*>

            if (pulseCampaign != other.pulseCampaign) return false
            // After destroy, _ad is null, so two destroyed states for the same campaign compare
            // equal.
            if (isDestroyed != other.isDestroyed) return false
            if (_ad != other._ad) return false

            return true
        }

        @Suppress("UNCHECKED_CAST")
        override fun hashCode(): Int {
            var result = pulseCampaign.hashCode()
            result = 31 * result + isDestroyed.hashCode()
            result = 31 * result + (_ad?.hashCode() ?: 0)
            return result
        }
    }
    object Loading : EasyPulseAdState<Nothing>
    object Closed : EasyPulseAdState<Nothing>
    object NoAd : EasyPulseAdState<Nothing>
    data class Error(val error: Throwable?) : EasyPulseAdState<Nothing>
}
