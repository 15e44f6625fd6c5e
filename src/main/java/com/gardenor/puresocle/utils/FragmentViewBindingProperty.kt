/*
 * Binds to the fragment's root view and ties the binding to the view lifecycle. Both calls throw
 * when the fragment has no view, so the binding can only be read while the fragment's view exists.
 */
package com.gardenor.puresocle.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * Property delegate for Fragment viewBinding
 */
class FragmentViewBindingProperty<F : Fragment, T : ViewBinding>(
    bindingClass: Class<T>
) : ReflectionViewBindingProperty<F, T>(bindingClass) {
    override fun getLifecycleOwner(thisRef: F): LifecycleOwner = thisRef.viewLifecycleOwner
    override fun getView(thisRef: F): View = thisRef.requireView()
}
