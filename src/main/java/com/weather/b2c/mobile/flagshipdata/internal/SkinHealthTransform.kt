/*
 * Turns the skin health feeds into view data for one local moment. The caller's zone string is
 * resolved to a time zone, and the epoch millis become a local date-time in that zone, optionally
 * moved to a mock date. Both the zone and that reference time go to SkinHealthBuilder, which
 * builds the result.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.dal.core.Units
import com.weather.b2c.mobile.flagshipdata.SkinHealthConfig
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SkinHealthViewData
import kotlin.math.floor
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

private const val DAY = "day"
private const val NIGHT = "night"
private const val DAYTIME_START_HOUR = 7
private const val DAYTIME_END_HOUR = 19
private const val MORNING_START_HOUR = 3
private const val MORNING_END_HOUR = 15
private const val KPH_PER_MPH = 1.609344

/**
 * The local time of [instant] in [zone]; a parseable [mockDate] replaces the date while the
 * time of day is kept (to the second).
 */
private fun referenceTime(instant: Instant, zone: TimeZone, mockDate: String?): LocalDateTime {
    // Wall-clock time of the instant in the resolved zone; every later step keeps this hour,
    // minute and second.
    val time = instant.toLocalDateTime(zone)
    if (mockDate != null) {
        // A mock date that fails to parse becomes null, so the real local time is used.
        val date = runCatching { LocalDate.parse(mockDate) }.getOrNull()
        if (date != null) {
            // Sub-second precision is dropped, e.g. 14:05:09.750 becomes 14:05:09 on the parsed
            // date.
            return LocalDateTime(date, LocalTime(time.hour, time.minute, time.second))
        }
    }
    return time
}

/** Rounds to the nearest integer, halves away from zero. */
internal fun roundHalfAway(value: Double): Int =
    (if (value >= 0.0) floor(value + 0.5) else -floor(-value + 0.5)).toInt()

/** Builds the skin health view data; an unknown [tz] falls back to UTC. */
internal fun SkinHealthFeeds.toSkinHealthViewData(
    config: SkinHealthConfig,
    units: Units,
    tz: String,
    mockDate: String?,
    nowMillis: Long,
): SkinHealthViewData {
    // TimeZone.of throws on an unknown ID, and runCatching turns that failure into UTC.
    val zone = runCatching { TimeZone.of(tz) }.getOrDefault(TimeZone.UTC)
    return SkinHealthBuilder(
        this,
        config,
        units,
        zone,
        referenceTime(Instant.fromEpochMilliseconds(nowMillis), zone, mockDate),
    ).build()
}
