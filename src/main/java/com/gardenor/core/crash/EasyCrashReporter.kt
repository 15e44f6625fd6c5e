package com.gardenor.core.crash

/**
 * Receives the exceptions that [EasyCrash] logs, e.g. to send them to a crash reporting service.
 */
fun interface EasyCrashReporter {
    fun logException(throwable: Throwable)
}
