package com.gardenor.core.ads.interstitial.loaders

import android.content.Context
import android.util.Log
import androidx.activity.ComponentActivity
import com.gardenor.core.ads.easy.EasyAdManager
import com.gardenor.core.ads.interfaces.EasyInterstitialArgs
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow

/**
 * Loads an interstitial of one ad network with [args] ahead of time, then shows it on demand.
 */
abstract class EasyInterstitialLoader<A : EasyInterstitialArgs>(context: Context) {

    abstract val args: A

    /** Becomes true once an ad is loaded and ready to show. */
    abstract var adLoaded: Flow<Boolean>

    /** Loads an ad; a failure, or an answer without an ad, leaves [adLoaded] false. */
    suspend fun load() {
        try {
            doLoad()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.d(EasyAdManager.LOG_TAG, "No interstitial loaded", e)
        }
    }

    protected abstract suspend fun doLoad()

    /** Shows the loaded ad over [activity]: the flow of its events, or null when none is loaded. */
    fun show(activity: ComponentActivity): Flow<Event>? = doShow(activity)

    protected abstract fun doShow(activity: ComponentActivity): Flow<Event>?

    abstract fun onDestroy()

    sealed class Event {
        object Shown : Event()
        class Closed(val error: Throwable? = null) : Event()
        object Clicked : Event()
        class AppEvent(val name: String, val info: String) : Event()
    }
}
