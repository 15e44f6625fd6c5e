/*
 * Data binding helpers that set a font or a progress indicator color only when a usable value is
 * bound, and that derive a live boolean from an observable int.
 */
package com.gardenor.core.player.extension

import android.content.res.Resources
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.google.android.material.progressindicator.LinearProgressIndicator

@BindingAdapter("font")
fun TextView.setFont(@FontRes fontResId: Int) {
    // Zero means no font is bound, so the current typeface is kept.
    if (fontResId == 0) return
    // A missing font resource is swallowed and the previous typeface stays.
    try {
        typeface = ResourcesCompat.getFont(context, fontResId)
    } catch (e: Resources.NotFoundException) {
    }
}

/**
 * The returned boolean depends on this int, so a change to the int notifies its observers and each
 * get re-runs the predicate; e.g. check { it > 0 } reads true while the int holds 3.
 */
fun ObservableInt.check(predicate: (Int) -> Boolean): ObservableBoolean =
    object : ObservableBoolean(this) {
        override fun get() = predicate(this@check.get())
    }

@BindingAdapter("progressColor")
fun LinearProgressIndicator.setProgressColor(@ColorInt color: Int?) {
    // A null color leaves the current indicator color as it is.
    color?.let { setIndicatorColor(it) }
}
