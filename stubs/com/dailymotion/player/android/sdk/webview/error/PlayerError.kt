// Stand-in for the Dailymotion player SDK's com.dailymotion.player.android.sdk.webview.error.PlayerError.
package com.dailymotion.player.android.sdk.webview.error

class PlayerError(val message: String)
