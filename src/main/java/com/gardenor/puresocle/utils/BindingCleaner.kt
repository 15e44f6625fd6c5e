package com.gardenor.puresocle.utils

import androidx.viewbinding.ViewBinding

/**
 * Interface used on DataBinding/ViewBinding to allow additional step when binding is destroyed (for example,
 * in a view to cleanup data)
 */
interface BindingCleaner<B : ViewBinding> {
    /**
     * Called with the binding that is being destroyed.
     */
    fun onDestroyBinding(binding: B)
}
