/*
 * App Startup initializer that obtains the consent manager only after StateManagerInitializer, its
 * declared dependency, has run.
 */
package com.gardenor.core.cmp

import android.content.Context
import androidx.startup.Initializer
import com.gardenor.core.state.StateManagerInitializer

class CMPInitializer : Initializer<CMPManager> {
  override fun create(context: Context) = CMPManager[context]
  override fun dependencies() = listOf(StateManagerInitializer::class.java)
}
