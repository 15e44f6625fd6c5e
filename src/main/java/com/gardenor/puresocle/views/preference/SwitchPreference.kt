/*
 * Base class for preferences drawn as a switch in a shared row layout. Subclasses only supply the
 * checked state, and it is re-applied on every bind.
 */
package com.gardenor.puresocle.views.preference

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceViewHolder

import com.gardenor.puresocle.R

abstract class SwitchPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : PreferenceFont(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Holds the switch from the latest bind. It is null before the first bind, or when the layout
     * has no SwitchCompat with that id.
     */
    var switchCompat: SwitchCompat? = null
        private set

    init {
        setLayoutResource(R.layout.cell_notifications_settings)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        switchCompat = (holder.findViewById(R.id.switchNotif) as? SwitchCompat)?.apply {
            isChecked = isSwitchChecked()
        }
    }

    protected abstract fun isSwitchChecked(): Boolean
}
