package com.gardenor.core.ads.queue

/**
 * Told when an ad of a queue has nothing to show.
 */
fun interface EasyAdInQueueFailListener {
    fun onFail()
}
