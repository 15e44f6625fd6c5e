/*
 * Supplies the EasyPulseHelper base with a DFP native ad adapter built from the given context.
 */
package com.gardenor.puresocle.ads

import android.content.Context
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpNativeAdAdapter
import com.gardenor.core.ads.pulse.EasyPulseHelper
import com.gardenor.core.helper.annotation.Helper

@Helper
class PulseHelper(context: Context) : EasyPulseHelper() {
    override val nativeAdAdapter: EasyDfpNativeAdAdapter = EasyDfpNativeAdAdapter(context)

}
