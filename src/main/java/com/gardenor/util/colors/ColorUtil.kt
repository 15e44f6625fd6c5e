package com.gardenor.util.colors

import android.graphics.Color
import androidx.annotation.ColorInt

object ColorUtil {
    /**
     * Parses "#rrggbb", "#aarrggbb" or the same without '#', e.g. "ff1a2b3c".
     *
     * @throws IllegalArgumentException when the string is not a color
     */
    @JvmStatic
    @ColorInt
    fun parseColor(color: String): Int = Color.parseColor(if (color.startsWith("#")) color else "#$color")

    /** Same as [parseColor], but a null or unreadable color gives black. */
    @JvmStatic
    @ColorInt
    fun toColor(color: String?): Int = try {
        parseColor(color!!)
    } catch (e: RuntimeException) {
        Color.BLACK
    }

    /** The color with its alpha set to [factor] times its own alpha, e.g. 0.6f for 60%. */
    @JvmStatic
    @ColorInt
    fun adjustAlpha(@ColorInt color: Int, factor: Float): Int =
        Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color))
}
