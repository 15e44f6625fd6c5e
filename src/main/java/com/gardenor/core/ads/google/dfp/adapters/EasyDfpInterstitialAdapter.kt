/*
 * Loads an Ad Manager interstitial on the main thread and shows it as soon as it loads. The
 * request is first completed with targeting, which may suspend for a Prebid fetch, so loading runs
 * in a coroutine. A loaded ad is shown only when the listener allows it and the context is an
 * Activity. Display callbacks are then forwarded to the listener.
 */
package com.gardenor.core.ads.google.dfp.adapters

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.gardenor.core.ads.google.dfp.logging.AdLogging
import com.gardenor.core.ads.google.dfp.models.EasyDfpInterstitialArgs
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter
import com.gardenor.core.ads.interstitial.interfaces.EasyInterstitialListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Loads an Ad Manager interstitial and shows it at once over the activity it was loaded for, if
 * the listener lets it.
 */
class EasyDfpInterstitialAdapter(context: Context, private val args: EasyDfpInterstitialArgs) :
    EasyInterstitialBaseAdapter(context) {

    /**
     * The supervisor job keeps one failed load from cancelling the scope. Main.immediate runs the
     * launch at once when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun loadInterstitial(context: Context, listener: EasyInterstitialListener?) {
        scope.launch {
            val request = EasyAdRequestAdapter.completeRequest(args).build()
            AdLogging.log(args, request)
            AdManagerInterstitialAd.load(context, args.adUnitId, request, object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                    // Otherwise the loaded ad is dropped, and the listener gets no loaded or no-ad
                    // call for it.
                    if (listener?.canShowInterstitial() == true && context is Activity) {
                        show(context, ad, listener)
                    }
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // An empty answer is no error.
                    if (error.code != LoadAdError.ERROR_CODE_NO_FILL) {
                        listener?.onInterstitialFailed(Exception("${error.code}: ${error.message}"))
                    }
                    listener?.onNoInterstitialToLoad()
                }
            })
        }
    }

    /**
     * Listeners are set before show, so events raised while the ad is on screen reach the
     * listener.
     */
    private fun show(activity: Activity, ad: AdManagerInterstitialAd, listener: EasyInterstitialListener) {
        ad.setAppEventListener { name, info -> listener.onAppEventReceived(name, info) }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdClicked() = listener.onInterstitialClicked()

            override fun onAdDismissedFullScreenContent() = listener.onInterstitialDismissed(DISMISSED)

            override fun onAdFailedToShowFullScreenContent(error: AdError) =
                listener.onInterstitialFailed(Exception("${error.code}: ${error.message}"))
        })
        ad.show(activity)
        // The base adapter is told before the listener is.
        onInterstitialLoaded()
        listener.onInterstitialLoaded()
    }

    override fun onDestroy() {
        // Drops a request still being completed; a load already handed to the SDK still calls its
        // callback.
        scope.cancel()
    }

    companion object {
        /**
         * The code passed to onInterstitialDismissed when the shown interstitial is closed.
         */
        private const val DISMISSED = 3
    }
}
