package com.gardenor.util.lifecycle

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

/**
 * Sets [value] at once on the main thread, and posts it to the main thread from other threads.
 */
fun <T> changeValue(liveData: MutableLiveData<T>, value: T) {
    if (Looper.myLooper() === Looper.getMainLooper()) liveData.value = value else liveData.postValue(value)
}

/**
 * The value stored under [key].
 *
 * @throws IllegalStateException when the handle holds no value under [key]
 */
fun <T : Any> SavedStateHandle.require(key: String): T =
    checkNotNull(get<T>(key)) { "No value for the required key $key" }
