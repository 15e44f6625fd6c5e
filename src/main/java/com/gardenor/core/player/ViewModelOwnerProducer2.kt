package com.gardenor.core.player

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Calls the wrapped producer on every invoke; nothing is cached here.
 */
class ViewModelOwnerProducer2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
