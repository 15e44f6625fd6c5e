package com.gardenor.puresocle.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Used to change Typeface to a [Spannable] for specific text
 *
 * @property newTypeface - a new Typeface which will be applied to the text
 */
class FontSpan(private val newTypeface: Typeface) : TypefaceSpan(null as String?) {
    /**
     * The same typeface is applied for drawing and measuring, so measured widths match drawn text.
     */
    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newTypeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newTypeface)
    }

    /**
     * Applies custom typeface to a Paint object
     */
    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val oldStyle: Int = paint.typeface?.style ?: Typeface.NORMAL
        // Style bits the old typeface had but tf lacks. Old BOLD with a regular tf gives fake =
        // BOLD, so bold is simulated; a missing italic is not.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) paint.isFakeBoldText = true
        paint.typeface = tf
    }
}
