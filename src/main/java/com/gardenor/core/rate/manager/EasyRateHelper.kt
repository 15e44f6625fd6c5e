package com.gardenor.core.rate.manager

import android.app.Activity
import android.content.Context
import com.gardenor.core.helper.base.EasyHelperBase
import com.gardenor.core.rate.activity.EasyRateActivity
import com.gardenor.core.application.managers.EasyApplicationStateManager
import com.gardenor.util.contact.sendSupportMail
import com.gardenor.util.primitives.ReflectionUtil

/**
 * Contains all the params necessary to make rating work for a given app.
 */
abstract class EasyRateHelper(context: Context) : EasyHelperBase {
    /** Application context. */
    protected val context: Context = context.applicationContext
    /** @see EasyApplicationStateManager. Should hold active activities info. */
    protected val stateManager = EasyApplicationStateManager.get(context)

    /** Used when [shouldUseCountBasedLogic] is true to know the number of user interactions before launching the rate activity. */
    open val recurrence: Int
        get() = 5

    /**
     * @return true if you count before asking, false if you ask the question immediately.
     */
    abstract fun shouldUseCountBasedLogic(): Boolean

    /**
     * @return the splash activity class, which is ignored by EasyRate.
     */
    protected abstract val splashActivity: Class<out Activity>

    /**
     * @return The activity the user sees when opening the app.
     */
    open val startingActivity: Class<out Activity>?
        get() = context.packageManager
                .getLaunchIntentForPackage(context.packageName)
                ?.component
                ?.className
                ?.let { ReflectionUtil.getClass(it) }

    /** Address used when sending a support mail. */
    protected abstract val supportMailAddress: String

    /** Subject used when sending a support mail. */
    protected abstract val supportMailSubject: String

    /** @return a list of activities to ignore. */
    protected open val ignoredActivities: List<Class<out Activity>>
        get() = listOfNotNull(splashActivity, EasyRateActivity::class.java)

    /** @return true if the given activity should be ignored by EasyRate*/
    open fun ignoreActivity(activity: Activity?) =
            activity == null || ignoredActivities.any { it.isInstance(activity) }

    /** @return true if the app currently has an active activity. */
    open fun hasActiveActivity() = stateManager.hasActiveActivity()

    /** Allows specific tagging depending on app. */
    open fun tag(context: Context, answer: Int) {}

    /** Sends a mail to the support address. */
    open fun sendSupportMail(context: Context) {
        // Uses the context passed in, not the stored application context, so the caller decides
        // which context sends the mail.
        context.sendSupportMail(supportMailAddress, supportMailSubject)
    }

    /**
     * Makes sure that the next background interstitial won't be displayed. Does nothing by default.
     */
    open fun disableNextBackgroundInterstitial() {}
}
