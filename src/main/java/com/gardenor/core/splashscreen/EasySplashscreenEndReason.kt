/*
 * Three fixed end reasons; declaration order sets each value's ordinal.
 */
package com.gardenor.core.splashscreen

enum class EasySplashscreenEndReason {
    AFTER_CMP,
    AFTER_INTER,
    NORMAL,
}
