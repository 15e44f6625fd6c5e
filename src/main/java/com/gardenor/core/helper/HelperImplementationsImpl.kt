/*
 * Registers three pairings at construction through the inherited addImplementation, each passing a
 * core helper type together with a class from the puresocle packages.
 */
package com.gardenor.core.helper

import com.gardenor.core.ads.pulse.EasyPulseHelper
import com.gardenor.core.appprofile.EasyAppProfileHelper
import com.gardenor.core.cmp.helper.CMPHelper
import com.gardenor.puresocle.ads.PulseHelper
import com.gardenor.puresocle.helpers.AppProfileHelper
import com.gardenor.puresocle.helpers.CmpHelper

internal class HelperImplementationsImpl : HelperImplementations() {
    /**
     * Runs once per instance, so every pairing is in place as soon as the object exists.
     */
    init {
        addImplementation(EasyPulseHelper::class.java, PulseHelper::class.java)
        addImplementation(EasyAppProfileHelper::class.java, AppProfileHelper::class.java)
        addImplementation(CMPHelper::class.java, CmpHelper::class.java)
    }
}
