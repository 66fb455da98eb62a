package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data

import java.time.Instant

/**
 * A single calendar event, with timed and all-day events normalised into one [Instant] pair.
 */
data class CalendarEvent(
    val uid: String?,
    /** The id of the calendar this event belongs to. */
    val calendarId: String,
    val title: String?,
    val notes: String?,
    /** For an all-day event this is UTC midnight of its first day. */
    val start: Instant,
    val end: Instant,
    val isAllDay: Boolean,
    /** A zone id, or null when the event did not say. */
    val timeZoneId: String?,
)
