/*
 * App Startup initializer that obtains the app-profile manager for the context and declares no
 * dependencies.
 */
package com.gardenor.core.appprofile

import android.content.Context
import androidx.startup.Initializer

class EasyAppProfileInitializer : Initializer<EasyAppProfileManager> {
  override fun create(context: Context) = EasyAppProfileManager[context]
  override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
