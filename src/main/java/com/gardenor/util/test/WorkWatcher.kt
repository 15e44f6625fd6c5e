package com.gardenor.util.test

/**
 * Told when some work starts and when it ends, e.g. so that a UI test waits for it to be idle.
 */
interface WorkWatcher {
    fun onWorkStarted()
    fun onWorkFinished()
}

/** The [WorkWatcher] of production code: watches nothing. */
object NoopWorkWatcher : WorkWatcher {
    override fun onWorkStarted() {}
    override fun onWorkFinished() {}
}
