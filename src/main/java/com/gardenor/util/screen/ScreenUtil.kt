package com.gardenor.util.screen

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.View

object ScreenUtil {
    /** Width of the screen in pixels, in the current orientation. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Height of the screen in pixels, in the current orientation. */
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Pixels per dp, e.g. 2.0 on an xhdpi screen. */
    @JvmStatic
    fun getDensity(context: Context): Float = context.resources.displayMetrics.density

    @JvmStatic
    fun isPortrait(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

@Suppress("DEPRECATION")
object ImmersiveUtil {
    private const val LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    /**
     * Lays the content out under the system bars and hides the navigation bar; with [sticky],
     * a swipe shows it only for a while.
     */
    @JvmStatic
    fun setImmersiveMode(activity: Activity, sticky: Boolean) =
        setFlags(activity, LAYOUT_FLAGS or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, sticky)

    /** Same as [setImmersiveMode], hiding the status bar as well. */
    @JvmStatic
    fun setImmersiveFullscreenMode(activity: Activity, sticky: Boolean) =
        setFlags(activity, LAYOUT_FLAGS or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN, sticky)

    /** Shows the system bars again, with the content laid out between them. */
    @JvmStatic
    fun unsetImmersiveFullscreenMode(activity: Activity) {
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    private fun setFlags(activity: Activity, flags: Int, sticky: Boolean) {
        activity.window.decorView.systemUiVisibility =
            flags or if (sticky) View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY else View.SYSTEM_UI_FLAG_IMMERSIVE
    }
}
