/*
 * Formats a Duration as m:ss by treating its milliseconds as a UTC time of day.
 */
package com.gardenor.core.player.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.Duration

object ReadableFormat {
    /**
     * Minutes wrap past an hour, so 61:05 prints as 1:05.
     */
    private val minSecDurationFormat: SimpleDateFormat by lazy { SimpleDateFormat("m:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") } }
    fun minuteSecond(duration: Duration): String =
            minSecDurationFormat.format(Date(duration.toMillis()))
}
