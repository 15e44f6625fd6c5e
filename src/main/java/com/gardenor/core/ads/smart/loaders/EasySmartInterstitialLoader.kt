/*
 * Loads and shows a Smart interstitial through suspend and Flow operations. doLoad configures the
 * lazily built manager, turns its load callbacks into a suspension and stores the returned ad
 * element, setting adLoadState to true only when the ad is READY. doShow needs that stored
 * element: it swaps in a second listener, calls show and turns shown, click, dismiss, failure and
 * timeout callbacks into Event values on a callback flow. Call doLoad before doShow, and call
 * onDestroy when done.
 */
package com.gardenor.core.ads.smart.loaders

import android.content.Context
import androidx.activity.ComponentActivity
import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.model.SASAdStatus
import com.smartadserver.android.library.ui.SASInterstitialManager
import com.gardenor.core.ads.exceptions.EasyNoArgsException
import com.gardenor.core.ads.interstitial.loaders.EasyInterstitialLoader
import com.gardenor.core.ads.smart.helpers.EasySASInterstitialListener
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler
import com.gardenor.core.ads.smart.models.EasySmartArgs
import com.gardenor.core.ads.smart.views.EasySASInterstitialManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow

class EasySmartInterstitialLoader(
    private val context: Context,
    override val args: EasySmartArgs
) : EasyInterstitialLoader<EasySmartArgs>(context) {

    /**
     * Read only inside doLoad, so a handler set after loading takes effect on the next load.
     */
    var adClickHandler: EasySASAdClickHandler<EasySASInterstitialManager.EasySASInterstitialView>? = null

    /**
     * Set by doLoad; while it is null no show is possible and doShow returns null.
     */
    private var adElement: SASAdElement? = null

    /**
     * Created on first access with the placement from args; onDestroy also creates it if nothing
     * else did.
     */
    internal val interstitialManager by lazy {
        EasySASInterstitialManager(
            context,
            args.toSASAdPlacement()
        )
    }

    internal val adLoadState = MutableStateFlow(false)

    /**
     * Typed as Flow so callers cannot set the state that doLoad writes.
     */
    override var adLoaded: Flow<Boolean> = adLoadState

    override suspend fun doLoad() {
        if (!args.isRequiredDataSet()) {
            throw EasyNoArgsException()
        }
        interstitialManager.reset()
        interstitialManager.setAdClickHandler(adClickHandler)

        try {
            // Load the interstitial ad and wait for the result.
            adElement = suspendCoroutine<SASAdElement?> { continuation ->
                interstitialManager.setInterstitialListener(object : EasySASInterstitialListener() {
                    override fun onInterstitialAdLoaded(
                        interstitialManager: SASInterstitialManager,
                        adElement: SASAdElement?
                    ) {
                        // Detaching first stops later callbacks from resuming the continuation a
                        // second time, which would throw.
                        interstitialManager.setInterstitialListener(null)
                        when (interstitialManager.adStatus) {
                            SASAdStatus.READY -> {
                                continuation.resume(adElement)
                                adLoadState.value = true
                            }
                            // A missing or expired ad resumes with null, leaving adElement null so
                            // doShow returns null.
                            SASAdStatus.NOT_AVAILABLE,
                            SASAdStatus.EXPIRED -> continuation.resume(null)
                            else -> error("This state should not be possible here")
                        }
                    }

                    override fun onInterstitialAdFailedToLoad(
                        interstitialManager: SASInterstitialManager,
                        e: Exception?
                    ) {
                        interstitialManager.setInterstitialListener(null)
                        // A failure without an exception is treated the same as no ad.
                        if (e == null) continuation.resume(null)
                        else continuation.resumeWithException(e)
                    }
                })
                interstitialManager.loadAd()
            }
        } catch (e: Exception) {
            // Any failure, including an exception passed through the continuation, closes the
            // manager before the error is rethrown.
            interstitialManager.close()
            throw e
        } finally {
            interstitialManager.setInterstitialListener(null)
        }
    }

    override fun doShow(activity: ComponentActivity): Flow<Event>? {
        val adElement = adElement ?: return null

        return callbackFlow {
            interstitialManager.setInterstitialListener(object : EasySASInterstitialListener() {

                private var timeoutJob: Job? = null

                private fun close(interstitialManager: SASInterstitialManager) {
                    (interstitialManager as? EasySASInterstitialManager)?.close()
                    timeoutJob?.cancel()
                }

                override fun onInterstitialAdShown(interstitialManager: SASInterstitialManager) {
                    trySend(Event.Shown)
                    // A non-negative duration ends the ad on its own; for example, 5000 is handed
                    // to delay as 5000 ms, after which Closed is sent.
                    if (adElement.adDuration >= 0) {
                        timeoutJob = launch {
                            delay(adElement.adDuration.toLong())
                            trySend(Event.Closed())
                            // This no-argument close is the flow channel's close, which ends
                            // awaitClose and detaches the listener; the private helper requires an
                            // argument.
                            close()
                            (interstitialManager as? EasySASInterstitialManager)?.close()
                        }
                    }
                }

                override fun onInterstitialAdDismissed(interstitialManager: SASInterstitialManager) {
                    // Skips a duplicate Closed when the timeout job has already finished and sent
                    // one; with no timer, the check passes.
                    if (timeoutJob?.isCompleted != true) {
                        close(interstitialManager)
                        trySend(Event.Closed())
                    }
                }

                override fun onInterstitialAdClicked(interstitialManager: SASInterstitialManager) {
                    close(interstitialManager)
                    trySend(Event.Clicked)
                }

                override fun onInterstitialAdFailedToShow(
                    interstitialManager: SASInterstitialManager,
                    e: Exception?
                ) {
                    close(interstitialManager)
                    trySend(Event.Closed(e))
                }
            })
            interstitialManager.show()
            // Keeps the flow open until the collector stops or the channel closes, then removes
            // the listener.
            awaitClose { interstitialManager.setInterstitialListener(null) }
        }
    }

    override fun onDestroy() {
        interstitialManager.onDestroy()
        interstitialManager.setInterstitialListener(null)
    }
}
