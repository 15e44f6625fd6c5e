/*
 * Closed set of two destinations: an Activity reached through an Intent, or Home carrying Bundle
 * arguments.
 */
package com.gardenor.core.splashscreen

import android.content.Intent
import android.os.Bundle

sealed interface EasySplashscreenDestination {
    data class Activity(
        val intent: Intent,
    ) : EasySplashscreenDestination

    data class Home(
        val args: Bundle,
    ) : EasySplashscreenDestination
}
