/*
 * Load state of the app profile. It is either NotLoaded, or Loaded as Success with the profile or
 * Error with an optional cause.
 */
package com.gardenor.core.appprofile

sealed interface EasyAppProfileState {
    object NotLoaded : EasyAppProfileState
    sealed interface Loaded : EasyAppProfileState {
        fun <T : EasyAppProfile> getProfile(): T?
        data class Success(private val appProfile: EasyAppProfile) : Loaded {
            // The cast is unchecked, so a wrong T fails only where the caller uses the result.
            @Suppress("unchecked_cast")
            override fun <T : EasyAppProfile> getProfile() = appProfile as T
        }

        data class Error(val error: Throwable?) : Loaded {
            override fun <T : EasyAppProfile> getProfile() = null
        }
    }
}
