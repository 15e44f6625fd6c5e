package com.gardenor.performance

/**
 * Interface to be notified if the activity was created from a cold start.
 */
fun interface ColdStartInfoReceiver {
    /**
     * Callback executed during onCreated when activity is created from a cold start.
     */
    fun onCreatedFromColdStart()
}
