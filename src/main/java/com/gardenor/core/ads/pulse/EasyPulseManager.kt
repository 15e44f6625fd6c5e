/*
 * Decides whether a pulse native ad may be shown and turns the ad loader's events into pulse
 * states. getPulseNativeAd fetches a fresh app profile and reads its pulse campaign. It skips any
 * campaign found in the stored dismissed set, then maps native events into EasyPulseAdState
 * values. requestPulseNativeAd collects that flow and forwards Ad and Closed states to a Listener
 * on the main thread. A single shared instance comes from the companion get.
 */
package com.gardenor.core.ads.pulse

import android.content.Context
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.gardenor.core.ads.easy.nativead.EasyNativeAdAdapter
import com.gardenor.core.ads.interfaces.EasyNativeArgs
import com.gardenor.core.ads.util.NativeEvent
import com.gardenor.core.ads.util.loadNativeAd
import com.gardenor.core.appprofile.EasyAppProfileManager
import com.gardenor.core.helper.HelperProvider
import com.gardenor.util.datastore.getValue
import com.gardenor.util.datastore.remove
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EasyPulseManager private constructor(context: Context) {
    companion object {
		/**
		 * Volatile lets callers that skip the lock see a fully built instance.
		 */
		@Volatile
		private var INSTANCE: EasyPulseManager? = null

		/**
		 * Campaign ids in this set are skipped by getPulseNativeAd, and reset removes the whole
		 * set.
		 */
		internal val DISMISSED_PULSE_CAMPAIGNS = stringSetPreferencesKey("dismissedPulseCampaigns")

		@JvmStatic
		operator fun get(context: Context): EasyPulseManager {
			// The first caller's context builds the instance, and the context passed on later
			// calls is ignored.
			return INSTANCE
                ?: synchronized(EasyPulseManager::class.java) {
                    INSTANCE
                        ?: EasyPulseManager(context)
                            .also { INSTANCE = it }
                }
		}
    }

    interface Listener<T : Any> {
        /**
         * Called when the pulse ad state has been loaded.
         */
		fun onLoaded(ad: EasyPulseAdState.Ad<@JvmSuppressWildcards T>)

        fun onClosed()
    }

	/**
	 * Keeping the application context stops the long-lived singleton from holding an Activity.
	 */
	private val appContext = context.applicationContext
	private val prefs get() = appContext.prefs
	private val appProfileManager = EasyAppProfileManager.get(context)
    private val helper = HelperProvider.get(context).getHelper(EasyPulseHelper::class.java)

	/**
	 * A profile fetch failure, a missing campaign or a dismissed campaign each yield a flow with a
	 * single NoAd.
	 */
	suspend fun <T : Any> getPulseNativeAd(args: EasyNativeArgs): Flow<EasyPulseAdState<T>> {
        // request fresh profile data
        val appProfile = appProfileManager.getFreshProfile<com.gardenor.core.appprofile.EasyAppProfile>() ?: return flowOf(EasyPulseAdState.NoAd)

        // avoid loading the ad if the pulse is disabled or unavailable
        val pulseCampaign = appProfile.pulseCampaign ?: return flowOf(EasyPulseAdState.NoAd)

        // check if the pulse campaign has been dismissed before
        val dismissedCampaign = prefs.getValue(DISMISSED_PULSE_CAMPAIGNS, emptySet())
            .contains(pulseCampaign)
        if (dismissedCampaign) return flowOf(EasyPulseAdState.NoAd)

        // load the pulse native ad
        @Suppress("UNCHECKED_CAST")
        val adapter = helper.nativeAdAdapter as EasyNativeAdAdapter<T, EasyNativeArgs>
        // scan emits Loading first, then one state per event. For example, Load then Click yields
        // Loading, Ad, Closed, and unhandled events repeat the previous state.
        return adapter.loadNativeAd(args, true).scan(EasyPulseAdState.Loading as EasyPulseAdState<T>) { previous, event ->
            when (event) {
                is NativeEvent.Load -> EasyPulseAdState.Ad(appContext, pulseCampaign, adapter, event.ad)
                is NativeEvent.Error -> EasyPulseAdState.Error(event.error)
                is NativeEvent.NoNative -> EasyPulseAdState.NoAd
                is NativeEvent.Click -> {
                    (previous as? EasyPulseAdState.Ad<T>)?.onClicked()
                    // A click notifies the current Ad, if any, and then reports the pulse as
                    // closed.
                    EasyPulseAdState.Closed
                }
                else -> previous
            }
        }
    }

	fun <T : Any> requestPulseNativeAd(args: EasyNativeArgs, listener: Listener<T>) {
		// The process-wide scope keeps collection alive after the caller goes away, and no handle
		// is returned to cancel it.
		ProcessLifecycleOwner.get().lifecycleScope.launch {
			getPulseNativeAd<T>(args)
				.collect { state ->
					when (state) {
						is EasyPulseAdState.Ad<T> -> withContext(Dispatchers.Main.immediate) { listener.onLoaded(state) }
						// Loading, Error and NoAd states are dropped, so the listener never hears
						// about failures.
						EasyPulseAdState.Closed -> withContext(Dispatchers.Main.immediate) { listener.onClosed() }
						else -> {}
					}
				}
		}
	}

    suspend fun reset() {
        prefs.remove(DISMISSED_PULSE_CAMPAIGNS)
    }
}
