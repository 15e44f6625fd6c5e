/*
 * Collects state sets and colors in matching order and builds them into a ColorStateList; the
 * first matching state wins, so entries added earlier take precedence.
 */
package com.gardenor.webediads.player.util

import android.content.res.ColorStateList
import androidx.annotation.ColorInt

class ColorStateListBuilder {

    private val states = mutableListOf<IntArray>()
    private val colors = mutableListOf<Int>()

    fun add(state: IntArray, @ColorInt color: Int) {
        states += state
        colors += color
    }

    fun build(): ColorStateList {
        val states: Array<IntArray> = states.toTypedArray()
        val colors: IntArray = colors.toIntArray()

        return ColorStateList(states, colors)
    }

}
