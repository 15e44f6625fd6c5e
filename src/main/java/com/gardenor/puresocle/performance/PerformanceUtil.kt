package com.gardenor.puresocle.performance

import android.content.Context
import com.google.firebase.perf.metrics.Trace
import com.gardenor.puresocle.premium.PremiumManager

object PerformanceUtil {

    /**
     * Adds premium status into performance tracing attributes
     * @param context Activity or Fragment context
     * @param trace Fragment or Activity performance trace
     */
    @JvmStatic
    fun addPremiumAttribute(context: Context?, trace: Trace) {
        // A null context leaves the trace without a Premium attribute; otherwise the value is
        // "true" or "false".
        context?.let {
            trace.putAttribute(
                "Premium",
                PremiumManager.isPremium(context).toString()
            )
        }
    }

}
