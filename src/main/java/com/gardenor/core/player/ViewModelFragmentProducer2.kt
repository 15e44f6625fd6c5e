package com.gardenor.core.player

import androidx.fragment.app.Fragment

/**
 * Returns the same fragment given at construction on every call.
 */
class ViewModelFragmentProducer2(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
