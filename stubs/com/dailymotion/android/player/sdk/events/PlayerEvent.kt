// Stand-in for the legacy Dailymotion player SDK's events (com.dailymotion.android.player.sdk.events):
// an event name with its payload, and the two events whose values the app reads.
package com.dailymotion.android.player.sdk.events

open class PlayerEvent(val name: String, val payload: String? = null)

class AdTimeUpdateEvent(val time: String?) : PlayerEvent("ad_timeupdate")

class VolumeChangeEvent(val isMuted: Boolean) : PlayerEvent("volumechange")
