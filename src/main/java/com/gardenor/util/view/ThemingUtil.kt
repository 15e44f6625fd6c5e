package com.gardenor.util.view

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout

/** Colours an activity's bars and controls after a theme. */
class ThemingUtil private constructor() {
    /**
     * Colours of a theme: [onColor] for what shows on the bars (title, icons, text), [offColor]
     * for what is dimmed there (hints) and [primaryColor] for the bars. 0 leaves a colour unset.
     */
    class ThemingInfo(@ColorInt val onColor: Int, @ColorInt val offColor: Int, @ColorInt val primaryColor: Int)

    /** Collects what to colour; nothing is coloured before [apply]. Null targets are skipped. */
    class Builder(private val info: ThemingInfo) {
        private var defaults = info
        private val steps = mutableListOf<(ThemingInfo) -> Unit>()

        private fun step(block: (ThemingInfo) -> Unit): Builder {
            steps.add(block)
            return this
        }

        /** Colours used in place of the theme's unset ones. */
        fun defaultColors(@ColorInt offColor: Int, @ColorInt onColor: Int, @ColorInt primaryColor: Int): Builder {
            defaults = ThemingInfo(onColor, offColor, primaryColor)
            return this
        }

        fun colorStatusBar(activity: Activity?) = step { activity?.window?.statusBarColor = it.primaryColor }

        fun colorToolbar(toolbar: Toolbar?) = step { theme ->
            toolbar?.run {
                setBackgroundColor(theme.primaryColor)
                setTitleTextColor(theme.onColor)
                navigationIcon?.setColorFilter(theme.onColor, PorterDuff.Mode.SRC_IN)
                overflowIcon?.setColorFilter(theme.onColor, PorterDuff.Mode.SRC_IN)
            }
        }

        fun colorSearchView(searchView: SearchView?) = step { theme ->
            searchView?.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)?.run {
                setTextColor(theme.onColor)
                setHintTextColor(theme.offColor)
            }
        }

        fun colorDrawerLayout(drawerLayout: DrawerLayout?) = step { drawerLayout?.setStatusBarBackgroundColor(it.primaryColor) }

        fun colorToggle(toggle: ActionBarDrawerToggle?) = step { toggle?.drawerArrowDrawable?.color = it.onColor }

        /** Tints the given drawables, as every later use of them shows them, with the on colour. */
        fun colorDrawables(context: Context, @DrawableRes drawables: IntArray) = step { theme ->
            drawables.forEach { ContextCompat.getDrawable(context, it)?.setColorFilter(theme.onColor, PorterDuff.Mode.SRC_IN) }
        }

        fun apply() {
            fun pick(color: Int, default: Int) = if (color != 0) color else default
            val theme = ThemingInfo(
                pick(info.onColor, defaults.onColor),
                pick(info.offColor, defaults.offColor),
                pick(info.primaryColor, defaults.primaryColor),
            )
            steps.forEach { it(theme) }
        }
    }
}
