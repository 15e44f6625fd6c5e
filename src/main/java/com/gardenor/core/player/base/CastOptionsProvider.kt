/*
 * Supplies the Cast framework's options: a fixed receiver application id and launch options that
 * use the device's default locale at the moment the options are built.
 */
package com.gardenor.core.player.base

import android.content.Context
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import java.util.Locale

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(appContext: Context): CastOptions = CastOptions.Builder()
            .setReceiverApplicationId("CC1AD845")

            .setLaunchOptions(LaunchOptions.Builder()
                .setLocale(Locale.getDefault())
                .build())
            .build()

    /**
     * Returning null adds no session providers.
     */
    override fun getAdditionalSessionProviders(appContext: Context): List<SessionProvider>? = null
}
