// Stand-in for the Dailymotion player SDK's marker annotation com.dailymotion.player.android.sdk.utils.KeepClass.
package com.dailymotion.player.android.sdk.utils

@Retention(AnnotationRetention.BINARY)
annotation class KeepClass
