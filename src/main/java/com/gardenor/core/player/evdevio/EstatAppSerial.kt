/*
 * Lists each app with the eStat Streaming serial string it carries, read through the serial
 * property.
 */
package com.gardenor.core.player.evdevio

/**
 * eStat Streaming serial identifying each app.
 */
enum class EstatAppSerial(val serial: String) {
    APP_750G("YOUR_750G_ESTAT_SERIAL"),
    APP_ALLOCINE("YOUR_ALLOCINE_ESTAT_SERIAL"),
    APP_JEUXVIDEO("YOUR_JEUXVIDEO_ESTAT_SERIAL"),
    APP_LELIVE("YOUR_LELIVE_ESTAT_SERIAL"),
    APP_PUREBREAK("YOUR_PUREBREAK_ESTAT_SERIAL"),
    APP_PUREPEOPLE("YOUR_PUREPEOPLE_ESTAT_SERIAL"),
    APP_PURETRENDS("YOUR_PURETRENDS_ESTAT_SERIAL")
}
