package com.gardenor.core.ads.google

import com.google.android.gms.ads.AdListener

/**
 * An ad listener that does nothing, set on a closed banner so that a late answer reaches no one.
 */
object EmptyAdListener : AdListener()
