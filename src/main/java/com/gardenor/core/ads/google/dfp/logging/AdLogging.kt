/*
 * Writes one debug log line per Ad Manager request: the ad unit, a Criteo mark for banner args
 * flagged so, and every custom targeting pair as key=value, comma-separated.
 */
package com.gardenor.core.ads.google.dfp.logging

import android.util.Log
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs

/**
 * Logs each Ad Manager request sent, with its targeting.
 */
object AdLogging {
    private const val TAG = "AdLogging"

    fun log(args: EasyDfpArgs, request: AdManagerAdRequest) {
        val targeting = request.customTargeting
        // Only banner args carry the Criteo flag; any other args log no mark.
        val criteo = if ((args as? EasyDfpBannerArgs)?.isCriteo == true) " (Criteo slot)" else ""
        Log.d(TAG, "${args.adUnitId}$criteo: " + targeting.keySet().joinToString { "$it=${targeting.get(it)}" })
    }
}
