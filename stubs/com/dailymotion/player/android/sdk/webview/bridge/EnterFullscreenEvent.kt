// Stand-in for the Dailymotion player SDK's bridge event
// com.dailymotion.player.android.sdk.webview.bridge.EnterFullscreenEvent, dispatched to the player
// as it moves to the full screen dialog.
package com.dailymotion.player.android.sdk.webview.bridge

class EnterFullscreenEvent
