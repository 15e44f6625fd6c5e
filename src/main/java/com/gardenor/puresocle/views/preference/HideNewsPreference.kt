/*
 * Shows a switch whose checked state is read from the stored getHideFaitsDivers user setting each
 * time the row is bound.
 */
package com.gardenor.puresocle.views.preference

import android.content.Context
import android.util.AttributeSet

import com.gardenor.puresoclesdk.data.preferences.UserPreferences

class HideNewsPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SwitchPreference(context, attrs, defStyleAttr, defStyleRes) {

    override fun isSwitchChecked() = UserPreferences.getHideFaitsDivers(context)
}
