/*
 * Paints the spanned text with a horizontal gradient as wide as the measured width of the given
 * string, so the colors run across that string once and repeat past its end.
 */
package com.gardenor.puresocle.utils

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class LinearGradientSpan(
        private val text: String,
        private val colors: IntArray,
        private val positions: FloatArray = floatArrayOf(),
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint) {
        val textWidth = tp.measureText(text)
        val colors = colors
        val positions = positions
        // Positions are used only when there is one per color; otherwise null makes the shader
        // space the colors evenly.
        tp.shader = LinearGradient(
                0f,
                0f,
                textWidth,
                0f,
                colors,
                if (positions.size == colors.size) positions else null,
                Shader.TileMode.REPEAT
        )
    }
}
