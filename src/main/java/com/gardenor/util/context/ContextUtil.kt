package com.gardenor.util.context

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity

object ContextUtil {
    /**
     * The activity that [context] is or wraps, unwrapping ContextWrappers (e.g. a view's themed
     * context); null when there is none. The caller chooses the activity type.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> scanForActivity(context: Context?): T? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current as T
            current = current.baseContext
        }
        return null
    }

    @JvmStatic
    fun toActivity(context: Context?): Activity? = scanForActivity(context)

    @JvmStatic
    fun toAppCompatActivity(context: Context?): AppCompatActivity? = scanForActivity<Activity>(context) as? AppCompatActivity
}
