/*
 * Bridges TimeProvider millis, kotlin.time.Instant and java.util.Date through epoch milliseconds,
 * and formats a Kotlin Instant with a DateTimeFormatter.
 */
package com.weather.corgikit

import com.weather.util.datetime.DateTimeFormatter
import com.weather.util.datetime.TimeProvider
import java.time.ZoneId
import java.util.Date
import kotlin.time.Instant
import kotlin.time.toJavaInstant

val TimeProvider.kotlinInstant: kotlin.time.Instant get() = Instant.fromEpochMilliseconds(millis)

fun kotlin.time.Instant.toDate(): Date {
    return Date(toEpochMilliseconds())
}

fun Date.toKotlinInstant():kotlin.time.Instant{
    return Instant.fromEpochMilliseconds(this.time)
}

/**
 * The instant is placed in the device's default zone before formatting, so one instant can print
 * differently on different devices.
 */
fun DateTimeFormatter.toText(date: Instant): String {
    return date
        .toJavaInstant()
        .atZone(ZoneId.systemDefault())
        .let { time ->
            toText(time)
        }
}
