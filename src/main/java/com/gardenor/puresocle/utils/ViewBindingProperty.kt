/*
 * Lazily creates a view binding on the first main-thread read and caches it, then drops it when
 * the owner's lifecycle reaches onDestroy. If the property holder implements BindingCleaner, it
 * receives the binding just before release.
 */
package com.gardenor.puresocle.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class ViewBindingProperty<R : Any, T : ViewBinding> : ReadOnlyProperty<R, T> {
    private var viewBinding: T? = null
    private val cleaner = Cleaner()

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        check(isInMainThread()) { "Current thread is not the main thread" }
        // A cached binding returns at once, so the observer is added only on the first read after
        // each destroy.
        viewBinding?.let { return it }

        // A holder that is not a BindingCleaner leaves cleanable null, and destroy then only
        // clears the cache.
        @Suppress("UNCHECKED_CAST")
        cleaner.cleanable = thisRef as? BindingCleaner<T>
        getLifecycleOwner(thisRef).lifecycle.addObserver(cleaner)

        return bindView(thisRef).also {
            viewBinding = it
        }
    }

    protected abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    protected abstract fun bindView(thisRef: R): T

    private inner class Cleaner : DefaultLifecycleObserver {
        var cleanable: BindingCleaner<T>? = null
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            cleanable?.onDestroyBinding(requireNotNull(viewBinding))
            cleanable = null
            viewBinding = null
        }
    }
}
