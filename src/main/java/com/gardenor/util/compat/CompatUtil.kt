package com.gardenor.util.compat

import android.app.PendingIntent
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

object CompatUtil {
    /** Flags of a PendingIntent that updates the current one and that no receiver may change. */
    const val PENDING_INTENT_UPDATE_CURRENT_IMMUTABLE = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    @JvmStatic
    fun setTextAppearance(textView: TextView, @StyleRes style: Int) = TextViewCompat.setTextAppearance(textView, style)
}
