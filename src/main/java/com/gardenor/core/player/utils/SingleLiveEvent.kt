/*
 * Each observe call wraps the caller's observer in a gate stored in pendingObservers with a flag.
 * setValue raises every flag before dispatch, and a wrapper forwards only if it can clear its own
 * flag. Values replayed on subscription or lifecycle restart, without a new setValue, are
 * therefore dropped. The call helpers emit Unit through changeValue.
 */
package com.gardenor.core.player.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * This LiveData only calls an observer if there's an explicit call to setValue() or call()
 * after that observer subscribed.
 */
open class SingleLiveEvent<T :Any?> : MutableLiveData<T>() {

    /**
     * Maps each wrapper registered with the superclass to the observer it delegates to and whether
     * a new value awaits it.
     */
    private val pendingObservers = ConcurrentHashMap<Observer<in T>, Pair<Observer<in T>, AtomicBoolean>>()

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
        synchronized(pendingObservers) {
            val iterator = pendingObservers.entries.iterator()
            while(iterator.hasNext()) {
                val (key, pair) = iterator.next()
                // Matching on pair.first lets callers pass the observer they gave to observe; the
                // wrapper key is then removed from the superclass.
                if(observer == key || observer == pair.first){
                    super.removeObserver(key)
                    iterator.remove()
                    break
                }
            }
        }
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val pendingObserver = object: Observer<T>{
            override fun onChanged(t: T) {
                synchronized(pendingObservers) {
                    pendingObservers[this]
                        ?.takeIf { it.second.compareAndSet(true, false) }
                        ?.first
                        ?.onChanged(t)
                }
            }
        }
        synchronized(pendingObservers) {
            pendingObservers[pendingObserver] = observer to AtomicBoolean(false)
        }
        super.observe(owner, pendingObserver)
    }

    override fun setValue(value: T?) {
        synchronized(pendingObservers) {
            // Flags are raised before super.setValue dispatches, so each wrapper can consume
            // exactly one delivery.
            pendingObservers.values.forEach { it.second.set(true) }
        }
        super.setValue(value)
    }
}

fun SingleLiveEvent<in Unit>.call() = changeValue(Unit)

@JvmName("callEvent")
fun call(event: SingleLiveEvent<Unit>) = event.call()
