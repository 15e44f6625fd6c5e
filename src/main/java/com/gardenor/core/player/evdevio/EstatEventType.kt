/*
 * Names the three playback events: play, pause and stop.
 */
package com.gardenor.core.player.evdevio

enum class EstatEventType {
    PLAY, PAUSE, STOP
}
