package com.gardenor.core.ads.queue

/**
 * An ad that waits in a queue of ads until activated. It tells its fail listener when it has
 * nothing to show, so that the queue can activate the next one.
 */
interface EasyAdInQueue {

    var adInQueueFailListener: EasyAdInQueueFailListener?

    fun activate()

    fun pause()

    fun resume()

    fun destroy()
}
