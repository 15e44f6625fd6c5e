package com.gardenor.performance

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.annotation.Keep
import com.gardenor.util.application.DefaultLifecycleCallbacksAdapter
import curtains.onNextDraw
import java.util.concurrent.atomic.AtomicBoolean

object EasyStartTimingMeasureManager {
    private val hasLoggedStartTime = AtomicBoolean(false)
    private var isColdStart = false
    private var onStartDone: ((deltaMs: Long) -> Unit)? = null

    /**
     * Measure and track coldStart usage, please keep in mind that this function is not perfect.
     *
     * Rules :
     * - Activities implementing [ColdStartInfoReceiver] are notified when created from a cold start.
     * - [onFirstDrawDone] is called once, after the first draw of the first activity matching
     * [firstRealActivityClass] (or any activity if null) following a cold start.
     */
    @Suppress("unused")
    @Keep
    fun configureAutomaticStartTimeMeasure(
        application: Application,
        firstRealActivityClass: Class<out Activity>? = null,
        onFirstDrawDone: (deltaMs: Long) -> Unit,
    ) {
        @Suppress("DEPRECATION")
        StartTimeMeasurer.onApplicationCreated()

        // Runs after onApplicationCreated, so startTime never throws here. A process not started
        // in the foreground registers no callbacks and never reports.
        if (!isForegroundProcess()) return

        var firstPostEnqueued = true
        var logFirstDraw = false
        var firstDraw = false
        var canStartTrackingFirstDraw = false

        // Must run on a thread with a Looper, normally main during Application.onCreate; otherwise
        // requireNotNull throws.
        val handler = Handler(requireNotNull(Looper.myLooper()))
        // Stays true until the looper handles its first message. An activity created before then,
        // with no saved state, counts as a cold start.
        handler.post { firstPostEnqueued = false }

        application.registerActivityLifecycleCallbacks(
            object : DefaultLifecycleCallbacksAdapter() {
                override fun onActivityCreated(
                    activity: Activity,
                    savedInstanceState: Bundle?,
                ) {
                    if (firstPostEnqueued && savedInstanceState == null) {
                        logFirstDraw = true
                        (activity as? ColdStartInfoReceiver)?.onCreatedFromColdStart()
                    }
                    if (!firstDraw) {
                        if (firstRealActivityClass == null || firstRealActivityClass.isInstance(activity)) {
                            // Once set it stays set, so later activities of any class also get
                            // draw listeners until the first draw.
                            canStartTrackingFirstDraw = true
                        }
                        if (canStartTrackingFirstDraw) {
                            activity.window.onNextDraw {
                                // Several windows may have listeners pending; only the first draw
                                // is measured.
                                if (firstDraw) return@onNextDraw
                                firstDraw = true
                                // Jumps ahead of pending messages so the timestamp is taken as
                                // soon as possible after the draw.
                                handler.postAtFrontOfQueue {
                                    val now = SystemClock.uptimeMillis()
                                    // Tracking ends at the first draw even when nothing is
                                    // reported, for example after a warm start.
                                    activity.application.unregisterActivityLifecycleCallbacks(this)
                                    // Shared with onStartFinished, so at most one value is ever
                                    // reported per process.
                                    if (logFirstDraw && hasLoggedStartTime.compareAndSet(false, true)) {
                                        logFirstDraw = false
                                        onFirstDrawDone(
                                            now - StartTimeMeasurer.startTime,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            },
        )
    }

    /**
     * Call it every where to track **onStartFinished** value.
     *
     * You can't call it twice, only the first called will be tracked.
     */
    fun onStartFinished() {
        // isColdStart is set only by configureCustomStartTimeMeasure. While it is false the flag
        // is left untouched, so a later call can still report.
        if (isColdStart && hasLoggedStartTime.compareAndSet(false, true)) {
            val now = SystemClock.uptimeMillis()
            onStartDone?.invoke(now - StartTimeMeasurer.startTime)
        }
    }

    /**
     * Measure and track coldStart usage, please keep in mind that this function is not perfect.
     *
     * Rules :
     * - Activities implementing [ColdStartInfoReceiver] are notified when created from a cold start.
     * - [onStartDone] will be set only when the first activity is created from a cold start but you need to call
     * [onStartFinished] to track it.
     */
    @Suppress("unused")
    @Keep
    fun configureCustomStartTimeMeasure(
        application: Application,
        onStartDone: (deltaMs: Long) -> Unit,
    ) {
        @Suppress("DEPRECATION")
        StartTimeMeasurer.onApplicationCreated()

        if (!isForegroundProcess()) return

        var firstPostEnqueued = true

        val handler = Handler(requireNotNull(Looper.myLooper()))
        handler.post { firstPostEnqueued = false }

        application.registerActivityLifecycleCallbacks(
            object : DefaultLifecycleCallbacksAdapter() {
                override fun onActivityCreated(
                    activity: Activity,
                    savedInstanceState: Bundle?,
                ) {
                    // Only the first activity created decides whether this was a cold start.
                    activity.application.unregisterActivityLifecycleCallbacks(this)

                    if (firstPostEnqueued && savedInstanceState == null) {
                        isColdStart = true
                        this@EasyStartTimingMeasureManager.onStartDone = onStartDone
                        (activity as? ColdStartInfoReceiver)?.onCreatedFromColdStart()
                    }
                }
            },
        )
    }

    private fun isForegroundProcess(): Boolean {
        val myProcess = ActivityManager.RunningAppProcessInfo()
        // Fills myProcess with this process's current importance.
        ActivityManager.getMyMemoryState(myProcess)
        return myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }
}
