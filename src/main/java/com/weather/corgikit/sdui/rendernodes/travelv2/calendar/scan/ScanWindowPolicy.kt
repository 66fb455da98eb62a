package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.scan

import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.CalendarScanWindow
import com.weather.util.datetime.TimeProvider
import java.time.Duration
import java.time.Instant

/**
 * Bounds how far ahead the import scan reads, relative to now.
 */
class ScanWindowPolicy(
    private val timeProvider: TimeProvider,
    private val lookAheadDays: Long = DEFAULT_LOOK_AHEAD_DAYS,
) {
    fun window(): CalendarScanWindow {
        val start = Instant.ofEpochMilli(timeProvider.millis)
        // With the default 365 days, the window ends 365 days after now.
        val end = start.plus(Duration.ofDays(lookAheadDays))
        // The time provider's zone travels with the window.
        return CalendarScanWindow(start, end, timeProvider.zoneId)
    }

    companion object {
        const val DEFAULT_LOOK_AHEAD_DAYS = 365L
    }
}
