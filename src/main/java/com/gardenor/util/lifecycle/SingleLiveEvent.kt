package com.gardenor.util.lifecycle

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Emits a new event with no payload.
 */
fun SingleLiveEvent<Unit>.call() {
    changeValue(this, Unit)
}

/**
 * A lifecycle-aware observable that sends only new updates after subscription,
 * used for events like navigation and Snackbar messages.
 * <p>
 * Place it in [ViewModel] to allow it to outlive [Activity] and [Fragment]
 * lifecycles. Restrict the visibility of its mutable extension by keeping it
 * a field of the owning ViewModel and only exposes it using [LiveData] type.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pendingObservers = ConcurrentHashMap<Observer<in T>, Pair<Observer<in T>, AtomicBoolean>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Forwards to the wrapped observer only if an event is pending for it
        val wrapper = object : Observer<T> {
            override fun onChanged(t: T) {
                synchronized(pendingObservers) {
                    // A wrapper delivers only if setValue raised its own flag. Clearing the flag
                    // drops replays when the owner becomes active again.
                    pendingObservers[this]?.takeIf { it.second.compareAndSet(true, false) }?.first?.onChanged(t)
                }
            }
        }
        synchronized(pendingObservers) {
            // The flag starts false, so a value set before this call is never delivered to this
            // observer.
            pendingObservers[wrapper] = observer to AtomicBoolean(false)
        }
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
        var matchedWrapper: Observer<in T>? = null
        synchronized(pendingObservers) {
            val iterator = pendingObservers.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val observer1 = entry.key
                val observer2 = entry.value.first
                // Either the wrapper or the original observer matches. Only the first matching
                // entry is removed.
                if (observer == observer1 || observer == observer2) {
                    matchedWrapper = observer1
                    iterator.remove()
                    break
                }
            }
        }
        val wrapper = matchedWrapper
        if (wrapper != null) super.removeObserver(wrapper)
    }

    @MainThread
    override fun setValue(value: T) {
        synchronized(pendingObservers) {
            // Flags are raised before dispatch, so each wrapper registered now receives this value
            // exactly once.
            pendingObservers.values.forEach { it.second.set(true) }
        }
        super.setValue(value)
    }
}
