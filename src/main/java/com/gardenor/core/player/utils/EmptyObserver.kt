/*
 * A single shared observer that ignores every value it receives.
 */
package com.gardenor.core.player.utils

import androidx.lifecycle.Observer

@Suppress("UNCHECKED_CAST")
object EmptyObserver: Observer<Any?> {
    override fun onChanged(t: Any?) {}
}
