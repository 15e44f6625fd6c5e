package com.gardenor.performance

import android.os.Build
import android.os.Process
import android.os.SystemClock
import androidx.annotation.CallSuper
import java.util.concurrent.TimeUnit

/**
 * Measures the app start time, based on the process start uptime or on the
 * [StartTimeContentProvider] timestamps.
 */
abstract class StartTimeMeasurer private constructor() {
    /**
     * Getter to retrieve start time.
     */
    protected abstract fun getStartTime(): Long

    /**
     * startTime throws until onApplicationCreated has set this.
     */
    private var applicationCreated = false

    /**
     * You must call [onApplicationCreated] before your [Application.onCreate] and on top
     * if your [Application.attachBaseContext].
     */
    @CallSuper
    open fun onApplicationCreated() {
        applicationCreated = true
    }

    private object Impl24 : StartTimeMeasurer() {
        /**
         * Read on every access and never cached.
         */
        override fun getStartTime(): Long = Process.getStartUptimeMillis()
    }

    private object Impl28 : StartTimeMeasurer() {
        private var cachedStartTime = 0L

        /**
         * Set once in onApplicationCreated. The check in startTime keeps the initial 0 from being
         * read.
         */
        override fun getStartTime(): Long = cachedStartTime

        override fun onApplicationCreated() {
            super.onApplicationCreated()
            @Suppress("DEPRECATION")
            val processStart = Process.getStartUptimeMillis()
            // Process started a minute or more ago: use the provider creation time instead
            cachedStartTime =
                if (SystemClock.uptimeMillis() - processStart >= TimeUnit.MINUTES.toMillis(1)) {
                    StartTimeContentProvider.providerCreateMs
                } else {
                    processStart
                }
        }
    }

    object Default : StartTimeMeasurer() {
        override fun getStartTime(): Long = StartTimeContentProvider.providerClassLoadMs
    }

    companion object {
        /**
         * Picked once per process: API 28 (P) and above use Impl28, older versions Impl24.
         */
        private val measurer: StartTimeMeasurer =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Impl28 else Impl24

        /**
         * You must call [onApplicationCreated] before your [Application.onCreate] and on top
         * if your [Application.attachBaseContext].
         */
        fun onApplicationCreated() {
            measurer.onApplicationCreated()
        }

        /**
         * Getter to retrieve start time.
         */
        val startTime: Long
            get() {
                check(measurer.applicationCreated) {
                    "onApplicationCreated must be called first"
                }
                return measurer.getStartTime()
            }
    }
}
