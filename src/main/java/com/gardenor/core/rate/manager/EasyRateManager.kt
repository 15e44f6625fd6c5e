package com.gardenor.core.rate.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.gardenor.core.rate.activity.EasyRateActivity
import com.gardenor.core.application.managers.EasyApplicationStateManager.EasyApplicationStateListener
import com.gardenor.core.application.managers.EasyApplicationStateManager
import com.gardenor.util.application.AppsUtil
import com.gardenor.util.application.DefaultLifecycleCallbacksAdapter
import com.gardenor.util.application.boolPref
import com.gardenor.util.application.intPref
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The central class for EasyRate. This class holds the logic of when the dialog should be launched or not.
 */
@SuppressLint("StaticFieldLeak")
class EasyRateManager private constructor(context: Context) {

    companion object {

        private const val TAG = "EasyRateManager"

        private val INIT_LOCK = Any()

        @Volatile
        private var instance: EasyRateManager? = null

        @JvmStatic
        fun get(context: Context): EasyRateManager = instance
                ?: synchronized(EasyRateManager::class.java) {
                    // Only the first caller's context is kept; contexts passed to later calls are
                    // ignored.
                    instance ?: EasyRateManager(context).also { instance = it }
                }

        private const val RATE_PREFS = "easy_rating"
        private const val LAST_CHECKED_VERSION = "lastCheckedVersion"
        private const val DO_NOT_ASK_AGAIN = "doNotAsk"
        private const val REMAINING = "REMAINING"
        private const val RECURRENCE = "RECURRENCE"
    }

    private val context: Context = context.applicationContext

    /**
     * Initialized when calling [init]. Contains all the params necessary to make rating work for a given app.
     */
    lateinit var rateHelper: EasyRateHelper

    private val rateActivityShown = AtomicBoolean()
    /**
     * Defaults to Int.MIN_VALUE so any version code is greater on the first check and gets stored.
     */
    private var lastCheckedVersion by context.intPref(RATE_PREFS, LAST_CHECKED_VERSION, Int.MIN_VALUE)
    private var doNotAskAgain by context.boolPref(RATE_PREFS, DO_NOT_ASK_AGAIN)
    private var remaining by context.intPref(RATE_PREFS, REMAINING)
    /**
     * Defaults to Int.MAX_VALUE so the first read of recurrence never matches it and seeds
     * remaining. For example, a helper recurrence of 5 stores 5 and sets remaining to 5.
     */
    private var savedRecurrence by context.intPref(RATE_PREFS, RECURRENCE, Int.MAX_VALUE)

    private val recurrence: Int
        get() {
            // Without a helper, Int.MAX_VALUE is returned and no stored value is touched.
            if (!checkInit()) return Int.MAX_VALUE
            val recurrence = rateHelper.recurrence
            // A changed helper recurrence restarts the countdown from the new value instead of
            // keeping the old count.
            if (recurrence != savedRecurrence) {
                savedRecurrence = recurrence
                remaining = recurrence
            }
            return recurrence
        }

    /**
     * Main method to call to initialize [EasyRateHelper].
     */
    fun init(helper: EasyRateHelper) {
        synchronized(INIT_LOCK) {
            rateHelper = helper
        }
        checkCurrentVersion()
        EasyApplicationStateManager.get(context)
                .addStateListener(object : EasyApplicationStateListener {
                    override fun onBecameForeground(toActivity: Activity, millisInBackground: Long) {
                        // Coming back to the foreground counts as an interaction only in
                        // count-based mode. Ignored activities, such as the splash or the rate
                        // activity itself, never count.
                        if (!helper.ignoreActivity(toActivity) && canAsk() && helper.shouldUseCountBasedLogic()) {
                            launchIfNeeded()
                        }
                    }

                    override fun onBecameBackground() {

                    }
                })
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(object : DefaultLifecycleCallbacksAdapter() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // A null savedInstanceState means a fresh launch, so recreating an activity does
                // not count as an extra interaction.
                if (savedInstanceState == null && helper.shouldUseCountBasedLogic()) {
                    val startingActivity = helper.startingActivity
                    // With no launch activity resolved, this never fires.
                    if (startingActivity?.isInstance(activity) == true && canAsk()) {
                        launchIfNeeded()
                    }
                }
            }
        })
    }

    /**
     * @return true if the [EasyRateHelper] has been initialized.
     */
    fun checkInit(): Boolean =
            synchronized(INIT_LOCK) {
                if (::rateHelper.isInitialized) {
                    true
                } else {
                    Log.e(TAG, "EasyRateManager must be initialized before any use")
                    false
                }
            }

    /** Call this to signal back to the manager that the activity has been completed. */
    fun onRateActivityFinished() {
        rateActivityShown.set(false)
    }

    /**
     * @return true if we can ask the question "Do you like this app?".
     */
    @Synchronized
    fun canAsk() =
            checkInit() && !doNotAskAgain && !rateActivityShown.get()

    /**
     * Delays the ask if [useCountBasedLogic] is true.
     */
    fun launchRating(useCountBasedLogic: Boolean) {
        if (useCountBasedLogic) {
            // Reading recurrence seeds remaining on first use.
            recurrence
            remaining--
            if (remaining <= 0) {
                // Set before starting the activity so canAsk stays false until
                // onRateActivityFinished, which blocks a second launch.
                rateActivityShown.set(true)
                if (rateHelper.hasActiveActivity()) {
                    EasyRateActivity.startActivity(context)
                    // Reading recurrence here can reset remaining itself. The assignment then
                    // restarts the countdown either way.
                    remaining = recurrence
                } else {
                    // Without an active activity, the flag is cleared so a later call can try
                    // again. Remaining stays at or below zero, so that next call launches at once.
                    rateActivityShown.set(false)
                }
            }
        } else {
            // Same guard as the count-based branch, but there is no countdown: the activity starts
            // whenever one is active.
            rateActivityShown.set(true)
            if (rateHelper.hasActiveActivity()) {
                EasyRateActivity.startActivity(context)
            } else {
                rateActivityShown.set(false)
            }
        }
    }

    @Synchronized
    fun checkCurrentVersion() {
        if (checkInit()) {
            val currentVersion = AppsUtil.getVersionCode(context)
            // The stored version only ever increases; an older version code leaves it unchanged.
            if (currentVersion > lastCheckedVersion) {
                lastCheckedVersion = currentVersion
            }
        }
    }

    /**
     * Runs the rating logic if the question can be asked.
     *
     * @return true if the rating logic was run.
     */
    @Synchronized
    fun launchIfNeeded(): Boolean {
        return if (checkInit() && canAsk()) {
            checkCurrentVersion()
            launchRating(rateHelper.shouldUseCountBasedLogic())
            true
        } else false
    }

    /**
     * Stops asking the user for his rating if [doNotAsk] is true.
     */
    @Synchronized
    fun stopAsking(doNotAsk: Boolean) {
        if (checkInit()) {
            // Passing false lets the question be asked again.
            doNotAskAgain = doNotAsk
        }
    }

}
