/*
 * Builds lazy ViewModel delegates for a fragment that resolve the instance from a parent's store
 * instead of its own. Each uses the given factory, or else the default factory of that same owner.
 */
package com.gardenor.util.lifecycle

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> Fragment.parentFragmentViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val viewModelClass = VM::class
    // Resolved on first access; requireParentFragment throws if this fragment has no parent
    // fragment.
    return createViewModelLazy(viewModelClass, { requireParentFragment().viewModelStore }, factoryProducer = factoryProducer ?: { requireParentFragment().defaultViewModelProviderFactory })
}

@MainThread
inline fun <reified VM : ViewModel> Fragment.parentViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val viewModelClass = VM::class
    // A fragment without a parent fragment falls back to its activity, so it shares that
    // activity-scoped instance.
    return createViewModelLazy(viewModelClass, { parentFragment?.viewModelStore ?: requireActivity().viewModelStore }, factoryProducer = factoryProducer ?: { parentFragment?.defaultViewModelProviderFactory ?: requireActivity().defaultViewModelProviderFactory })
}
