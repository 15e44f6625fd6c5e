package com.gardenor.util.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.reflect.KClass

object ActivityUtil {
    /**
     * True when the activity can still show something: not null, not finishing and not destroyed.
     */
    @JvmStatic
    fun isExploitable(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    /** Intent opening [activityClass] with the given extras. */
    @JvmStatic
    fun intent(context: Context, activityClass: KClass<out Activity>, extras: Bundle?): Intent =
        Intent(context, activityClass.java).apply { extras?.let { putExtras(it) } }

    /**
     * Starts [intent] from [activity] with the given options, then finishes [activity] if [finish]
     * is true. Nothing happens when the activity is not exploitable.
     */
    @JvmStatic
    fun startActivity(activity: Activity, intent: Intent, options: Bundle?, finish: Boolean) {
        if (!isExploitable(activity)) return
        activity.startActivity(intent, options)
        if (finish) activity.finish()
    }
}
