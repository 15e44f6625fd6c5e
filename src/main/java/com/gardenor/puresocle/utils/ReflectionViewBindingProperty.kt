/*
 * Creates the binding by invoking the binding class's static bind(View) method through reflection,
 * on the view each subclass supplies from getView.
 */
package com.gardenor.puresocle.utils

import android.view.View
import androidx.viewbinding.ViewBinding

abstract class ReflectionViewBindingProperty<R: Any, T: ViewBinding>(
    private val bindingClass: Class<T>
) : ViewBindingProperty<R, T>() {

    override fun bindView(thisRef: R): T {
        @Suppress("UNCHECKED_CAST")
        return bindingClass.requireMethod("bind", View::class.java)
            .invoke(null, getView(thisRef)) as T
    }

    protected abstract fun getView(thisRef: R): View
}
