package com.gardenor.util.coroutines

/** Thrown by [timeout] when the flow gives no value within the delay. */
class FlowTimeoutException : Exception("The flow timed out")

/**
 * State of a flow watched by [timeout]: nothing received yet, a received value, or the end, either
 * because the flow completed or because it timed out.
 */
sealed class TimeoutState<out T> {
    object Initial : TimeoutState<Nothing>()

    class Value<T>(val value: T) : TimeoutState<T>()

    sealed class Final : TimeoutState<Nothing>() {
        object Done : Final()
        object Timeout : Final()
    }
}
