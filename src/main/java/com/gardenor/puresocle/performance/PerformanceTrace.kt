/*
 * Tracks Firebase Performance traces per screen and holds the running Trace in each constant's
 * trace field. stopTrace runs the caller's operations on that trace, stops it and clears the
 * field. cancelTrace only clears the field, so the trace is never stopped.
 */
package com.gardenor.puresocle.performance

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace

enum class PerformanceTrace(private val traceName: String? = null, private val isSingleton: Boolean = true) {
    APP_START,
    HOME("HOME_PAGE", false),
    NEWS("NEWS_PAGE", false),
    SLIDESHOW("SLIDESHOW_PAGE", false);

    @Volatile
    var trace: Trace? = null
        private set

    /**
     * APP_START reuses a trace that is already stored and only reruns startOps. The page constants
     * always start a new trace under their traceName and replace the stored one.
     */
    fun startTrace(startOps: (Trace) -> Unit = {}): Trace {
        return trace.let { currentTrace ->
            if (isSingleton && currentTrace != null) currentTrace.also { startOps(it) }
            else Firebase.performance.newTrace(traceName ?: name).also { newTrace ->
                trace = newTrace
                newTrace.start()
                startOps(newTrace)
            }
        }
    }

    fun stopTrace(stopOps: (Trace) -> Unit = {}): Unit = trace.run {
        this?.also { stopOps(it) }?.stop()
        trace = null
    }

    fun cancelTrace(): Unit {
        trace = null
    }
}
