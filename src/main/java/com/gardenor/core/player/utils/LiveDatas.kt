/*
 * Extension helpers for LiveData: null-filtered and old/new-pair observation, thread-aware value
 * setting, and a typed view of the shared no-op observer. refresh and toggle both route through
 * changeValue, so they may be called from any thread.
 */
package com.gardenor.core.player.utils

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

fun <T> LiveData<T>.observeNotNull(lifecycleOwner: LifecycleOwner, observer: (T & Any) -> Unit) {
    observe(lifecycleOwner, Observer {
        if(it != null) observer(it)
    })
}

fun <T: Any?> LiveData<T>.observeChanges(lifecycleOwner: LifecycleOwner, observer: (T?, T) -> Unit) {
    observe(lifecycleOwner, object: Observer<T> {
        private var oldValue: T? = null
        private val changed = AtomicBoolean(false)

        override fun onChanged(t: T) {
            // The first delivery wins the compareAndSet and reports null as the old value; later
            // deliveries report the previously delivered value.
            if(!changed.compareAndSet(false, true)){
                observer(oldValue, t)
            }else{
                observer(null, t)
            }
            oldValue = t
        }
    })
}

fun <T> MutableLiveData<T>.changeValue(value: T?){
    // On the main looper the value is set synchronously; elsewhere postValue defers it, so a read
    // right afterwards may still return the old value.
    if(Looper.getMainLooper() === Looper.myLooper()){
        setValue(value)
    }else{
        postValue(value)
    }
}

fun <T> MutableLiveData<T>.refresh(){
    changeValue(value)
}

fun MutableLiveData<Boolean>.toggle(){
    // A null value counts as false, so toggling null yields true.
    changeValue(!(value ?: false))
}

@Suppress("UNCHECKED_CAST")
fun <T> emptyObserver(): Observer<T>{
    return EmptyObserver as Observer<T>
}
