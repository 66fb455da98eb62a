package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data

import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * A closed date window used to filter calendar events.
 */
data class CalendarScanWindow(
    val start: Instant,
    val end: Instant,
    /**
     * The zone in which the window's start date is measured for all-day events.
     */
    val zone: ZoneId = ZoneOffset.UTC,
) {
    init {
        // Equal start and end is allowed; both bounds are inclusive, so that window holds exactly
        // one instant.
        require(!end.isBefore(start)) { "window end $end is before its start $start" }
    }

    fun contains(instant: Instant): Boolean {
        return !instant.isBefore(start) && !instant.isAfter(end)
    }

    /**
     * Whether an all-day event is inside the window. All-day events are stored as UTC midnight
     * of their first day, so they are measured by that *date* in UTC.
     */
    fun containsAllDay(utcMidnight: Instant): Boolean {
        val offset = ZoneOffset.UTC
        val day = utcMidnight.atZone(offset).toLocalDate()
        // Start date is read in zone, end date in UTC. With a start of 23:00 UTC in zone +02:00,
        // the local start date is a day later, so an event on that UTC day is excluded.
        return !day.isBefore(start.atZone(zone).toLocalDate()) &&
            !day.isAfter(end.atZone(offset).toLocalDate())
    }
}
