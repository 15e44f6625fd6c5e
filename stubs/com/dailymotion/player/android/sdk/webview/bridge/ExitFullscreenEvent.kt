// Stand-in for the Dailymotion player SDK's bridge event
// com.dailymotion.player.android.sdk.webview.bridge.ExitFullscreenEvent, dispatched to the player
// as it moves back from the full screen dialog.
package com.dailymotion.player.android.sdk.webview.bridge

class ExitFullscreenEvent
