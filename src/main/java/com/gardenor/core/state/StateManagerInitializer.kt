package com.gardenor.core.state

import android.content.Context
import androidx.startup.Initializer
import com.gardenor.core.application.managers.EasyApplicationStateManager

/**
 * Creates the [EasyApplicationStateManager] at process start, before any activity, so that it
 * counts them all.
 */
class StateManagerInitializer : Initializer<EasyApplicationStateManager> {
    override fun create(context: Context) = EasyApplicationStateManager[context]
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
