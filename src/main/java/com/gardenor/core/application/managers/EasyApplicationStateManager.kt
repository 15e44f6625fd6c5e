package com.gardenor.core.application.managers

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import com.gardenor.util.application.DefaultLifecycleCallbacksAdapter
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the app's activities and tells its listeners when the app goes to the background (its
 * last started activity stops) and when it comes back to the foreground.
 */
@SuppressLint("StaticFieldLeak")
class EasyApplicationStateManager private constructor(context: Context) {

    interface EasyApplicationStateListener {
        /**
         * The app is back in the foreground on [toActivity], after [millisInBackground] ms in the
         * background. The first start of the app is no return and is not reported.
         */
        fun onBecameForeground(toActivity: Activity, millisInBackground: Long)

        fun onBecameBackground()
    }

    private val listeners = CopyOnWriteArrayList<EasyApplicationStateListener>()
    private var startedActivities = 0
    private var inBackground = false
    private var lastActivityReference = WeakReference<Activity>(null)

    /**
     * Wall-clock time (ms) at which the app last went to the background, 0 if it never did.
     */
    var lastBackgroundTimestamp = 0L
        private set

    /**
     * The activity last started or resumed, while it is alive.
     */
    val lastActivity: Activity?
        get() = lastActivityReference.get()

    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(object : DefaultLifecycleCallbacksAdapter() {
            override fun onActivityStarted(activity: Activity) {
                lastActivityReference = WeakReference(activity)
                if (startedActivities++ == 0 && inBackground) {
                    inBackground = false
                    val millisInBackground = System.currentTimeMillis() - lastBackgroundTimestamp
                    listeners.forEach { it.onBecameForeground(activity, millisInBackground) }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                lastActivityReference = WeakReference(activity)
            }

            override fun onActivityStopped(activity: Activity) {
                // An activity stopped to be recreated (rotation...) does not take the app away.
                if (--startedActivities == 0 && !activity.isChangingConfigurations) {
                    inBackground = true
                    lastBackgroundTimestamp = System.currentTimeMillis()
                    listeners.forEach { it.onBecameBackground() }
                }
            }
        })
    }

    /**
     * True while no activity of the app is started, before the first one too.
     */
    fun isAppInBackground() = startedActivities == 0

    fun hasActiveActivity() = startedActivities > 0

    fun addStateListener(listener: EasyApplicationStateListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeStateListener(listener: EasyApplicationStateListener) {
        listeners.remove(listener)
    }

    companion object {
        @Volatile
        private var instance: EasyApplicationStateManager? = null

        @JvmStatic
        operator fun get(context: Context): EasyApplicationStateManager =
            instance ?: synchronized(EasyApplicationStateManager::class.java) {
                instance ?: EasyApplicationStateManager(context).also { instance = it }
            }
    }
}
