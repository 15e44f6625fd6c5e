package com.gardenor.core.helper

import com.gardenor.core.helper.base.EasyHelperBase

/**
 * Binds each helper type of the core libraries to the app's class that implements it.
 */
abstract class HelperImplementations {
    private val implementations = HashMap<Class<*>, Class<out EasyHelperBase>>()

    protected fun <T : EasyHelperBase> addImplementation(helper: Class<T>, implementation: Class<out T>) {
        implementations[helper] = implementation
    }

    /**
     * The class bound to [helper], or null when the app has none.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T : EasyHelperBase> get(helper: Class<T>): Class<out T>? = implementations[helper] as Class<out T>?
}
