package com.gardenor.core.ads.pulse

import com.gardenor.core.ads.easy.nativead.EasyNativeAdAdapter
import com.gardenor.core.helper.base.EasyHelperBase

/**
 * Provides the native ad adapter used for pulse ads.
 *
 * Subclasses implement [nativeAdAdapter].
 */
abstract class EasyPulseHelper : EasyHelperBase {

    /**
     * The adapter used for pulse ads.
     */
    abstract val nativeAdAdapter: EasyNativeAdAdapter<*, *>?
}
