/*
 * Loads Ad Manager native ads for the native ad framework: loadNativeAd builds an AdLoader for the
 * args' ad unit whose callbacks feed the given listeners, then starts the request on a background
 * coroutine; destroyAd releases a served ad.
 */
package com.gardenor.core.ads.google.dfp.adapters

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.gardenor.core.ads.easy.nativead.EasyNativeAdAdapter
import com.gardenor.core.ads.easy.nativead.EasyNativeAdClickListener
import com.gardenor.core.ads.easy.nativead.EasyNativeAdListener
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Loads Ad Manager native ads.
 */
class EasyDfpNativeAdAdapter(context: Context) :
    EasyNativeAdAdapter<NativeAd, EasyDfpNativeArgs>(EasyDfpNativeArgs::class.java, NativeAd::class.java) {

    private val appContext = context.applicationContext
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later loads can still
     * start on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun loadNativeAd(
        args: EasyDfpNativeArgs,
        listener: EasyNativeAdListener<NativeAd>?,
        clickListener: EasyNativeAdClickListener?
    ) {
        val adLoader = AdLoader.Builder(appContext, args.adUnitId)
            .forNativeAd { listener?.onNativeAdLoaded(it) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // An empty answer is no error.
                    if (error.code != LoadAdError.ERROR_CODE_NO_FILL) {
                        // A real error reaches the listener as its code and message, tagged with
                        // NETWORK.
                        listener?.onNativeAdFailed(NETWORK, Exception("${error.code}: ${error.message}"))
                    }
                    // Runs for every failure, no-fill included, so the listener always hears that
                    // no ad came, after onNativeAdFailed for real errors.
                    listener?.onNoNativeToLoad()
                }

                override fun onAdClicked() {
                    clickListener?.onNativeAdClicked()
                }
            })
            .build()
        // Hands the built loader and the args to the two-argument loadNativeAd on a
        // Default-dispatcher coroutine, off the calling thread.
        scope.launch { loadNativeAd(args, adLoader) }
    }

    override fun destroyAd(nativeAd: NativeAd) {
        nativeAd.destroy()
    }

    companion object {
        private const val NETWORK = "Dfp"
    }
}
