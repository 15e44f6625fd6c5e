package com.gardenor.util.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.selects.select

/**
 * Emits the given value in a shared flow by launching a coroutine within the ViewModel's viewModelScope.
 *
 * @param T the type of the value.
 * @receiver the mutable shared flow to emit the value into.
 * @param viewModel the ViewModel that holds the flow.
 * @param value the value to emit.
 */
fun <T> MutableSharedFlow<T>.emit(viewModel: ViewModel, value: T) {
    // The emit runs in its own coroutine, so the caller never suspends. If the ViewModel is
    // cleared before the emit completes, the value is never delivered.
    viewModel.viewModelScope.launch { emit(value) }
}

/**
 * Emits a Unit event in a shared flow by launching a coroutine within the ViewModel's viewModelScope.
 *
 * @receiver the mutable shared flow to emit the Unit event into.
 * @param viewModel the ViewModel that holds the flow.
 */
fun MutableSharedFlow<Unit>.call(viewModel: ViewModel) =
    emit(viewModel, Unit)

/**
 * Suspends and emits a Unit event into the shared flow.
 *
 * @receiver the mutable shared flow.
 */
suspend fun MutableSharedFlow<Unit>.call() =
    emit(Unit)

/**
 * Starts collecting a flow within a coroutine and applies a block to each emitted value.
 *
 * @param T the type of the flow values.
 * @receiver the coroutine scope to launch the collection in.
 * @param flow the flow to collect.
 * @param block the function to apply to each emitted value.
 * @return a Job representing the collection coroutine.
 */
inline fun <T> CoroutineScope.startCollection(flow: Flow<T>, crossinline block: suspend (T) -> Unit): Job =
    launch { flow.collect { block(it) } }

/**
 * Emits the values of the receiver flow and throws [FlowTimeoutException] when no value
 * arrives within [timeoutDelay] after the previous one.
 *
 * @param T the type of the flow values.
 * @receiver the flow to be collected.
 * @param timeoutDelay the maximum duration to wait for the next value.
 * @param timeoutScope the scope in which the timeout coroutine runs.
 * @return a new Flow that emits the values of the receiver flow.
 */
fun <T> Flow<T>.timeout(
    timeoutDelay: Long,
    timeoutScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
): Flow<T> = channelFlow {
    // A failure or thrown timeout here cancels the upstream producer with it.
    coroutineScope {
        val channel = produce {
            // Each value is wrapped so that the channel closing can be told apart from a received
            // value.
            this@timeout.collect { send(TimeoutState.Value(it)) }
        }
        var latestTimeoutScope: ProducerScope<Unit>? = null
        var latestValue: TimeoutState<T> = TimeoutState.Initial
        while (latestValue !is TimeoutState.Final) {
            // A fresh timer starts after every value. With timeoutDelay 1000, values at 0 ms and
            // 900 ms pass, but a gap from 900 ms to 2000 ms times out.
            val timeoutChannel = timeoutScope.produce {
                // The timer runs in timeoutScope, outside structured concurrency, so it is kept
                // here to be cancelled by hand.
                latestTimeoutScope = this
                delay(timeoutDelay)
                send(Unit)
            }
            try { select<Unit> {
                // When the upstream completes, the result is a failure instead of an exception,
                // and the loop ends with Done.
                channel.onReceiveCatching { result ->
                    timeoutChannel.cancel()
                    if (result.isSuccess) {
                        val value = result.getOrThrow()
                        latestValue = value
                        send(value.value)
                    } else latestValue = TimeoutState.Final.Done
                }

                timeoutChannel.onReceiveCatching {
                    // A cancelled timer closes its channel without success, so only an expired
                    // delay counts as a timeout.
                    if (it.isSuccess) latestValue = TimeoutState.Final.Timeout
                }
            } } finally { timeoutChannel.cancel() }
        }
        latestTimeoutScope?.close()
        // The timeout is thrown only after the loop, so it reaches the collector as the flow's
        // failure.
        if (latestValue is TimeoutState.Final.Timeout) throw FlowTimeoutException()
    }
}

/**
 * Combines [f1] and [f2] into a flow of pairs of their latest values.
 * @param f1 first flow
 * @param f2 second flow
 * @return flow of pairs
 */
fun <T1, T2> combineToPair(f1: Flow<T1>, f2: Flow<T2>): Flow<Pair<T1, T2>> {
    // No pair is emitted until both flows have produced a value.
    return combine(f1, f2) { eventType, message -> eventType to message }
}

/**
 * Converts a [StateFlow] of type [T] to a [StateFlow] of type [R] by applying the given mapping [transform].
 * The resulting [StateFlow] will be shared and kept in sync with the original [StateFlow] using the provided [coroutineScope].
 * @param coroutineScope The [CoroutineScope] to use for sharing the resulting [StateFlow].
 * @param started The sharing strategy for the resulting [StateFlow].
 * @param transform The function to apply to each value in the original [StateFlow].
 * @receiver The original [StateFlow].
 * @return The resulting [StateFlow].
 */
fun <T, R> StateFlow<T>.mapToState(
    coroutineScope: CoroutineScope,
    started: SharingStarted = SharingStarted.Eagerly,
    transform: (value: T) -> R?,
): StateFlow<R?> = map(transform).stateIn(coroutineScope, started, transform(value))
