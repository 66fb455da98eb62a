/*
 * Builds a localizable "time ago" template for an optional instant, measuring elapsed time against
 * the current system clock and pairing one lookup key with a single named value.
 */
package com.weather.corgikit.datetime

import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import java.time.Instant

fun Instant?.toFormattedElapsedTime(): TextTemplate {
    // A null instant yields an empty template with no values.
    if (this == null) return TextTemplate("")
    // Picks the largest whole unit (days, hours, minutes, seconds) elapsed since this instant.
    val timeNow = System.currentTimeMillis()
    val elapsedTimeMillis = timeNow - this.toEpochMilli()
    val elapsedSeconds = (elapsedTimeMillis / 1000).toInt()
    val elapsedMinutes = elapsedSeconds / 60
    val elapsedHours = elapsedMinutes / 60
    val elapsedDays = elapsedHours / 24

    // Units truncate downward, so 90,000 ms gives 90 seconds, 1 minute and 0 hours, which selects
    // minutesAgo with minutes "1".
    val (key, args) = when {
        elapsedDays > 0 -> Pair(
            "TimeMeasure:daysAgo",
            mapOf(
                "days" to elapsedDays.toString(),
            ),
        )

        elapsedHours > 0 -> Pair(
            "TimeMeasure:hoursAgo",
            mapOf(
                "hours" to elapsedHours.toString(),
            ),
        )

        elapsedMinutes > 0 -> Pair(
            "TimeMeasure:minutesAgo",
            mapOf(
                "minutes" to elapsedMinutes.toString(),
            ),
        )

        else -> Pair(
            "TimeMeasure:secondsAgo",
            mapOf(
                "seconds" to elapsedSeconds.toString(),
            ),
        )
    }

    // The value's name matches the unit in the chosen key.
    return TextTemplate(text = key, templateValues = args)
}
