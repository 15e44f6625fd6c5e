package com.gardenor.puresocle.utils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * Property delegate for DialogFragment
 *
 * A [rootViewId] of 0 uses the dialog window's decor view as the binding root.
 */
class DialogFragmentViewBindingProperty<DF : DialogFragment, T : ViewBinding>(
    bindingClass: Class<T>,
    private val rootViewId: Int = 0
) : ReflectionViewBindingProperty<DF, T>(bindingClass) {
    /**
     * Uses the fragment's view lifecycle when the fragment has a view, else the fragment's own
     * lifecycle.
     */
    override fun getLifecycleOwner(thisRef: DF): LifecycleOwner =
        if (thisRef.view != null) thisRef.viewLifecycleOwner else thisRef
    override fun getView(thisRef: DF): View = thisRef.requireDialog().requireWindow().decorView.let {
        // 0 selects the decor view itself. Any other id must exist under the decor view, or
        // requireViewById throws.
        if (rootViewId == 0) it else ViewCompat.requireViewById(it, rootViewId)
    }
}
