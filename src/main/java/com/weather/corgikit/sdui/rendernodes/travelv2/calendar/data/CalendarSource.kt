package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data

interface CalendarSource {
    /** The current calendar access state. */
    suspend fun accessState(): CalendarAccessState

    /**
     * Failures come back inside the Result; accessState has no failure value.
     */
    suspend fun calendars(): Result<List<ImportableCalendar>>

    /**
     * Events of [calendarIds] within [window].
     */
    suspend fun events(
        calendarIds: Set<String>,
        window: CalendarScanWindow,
    ): Result<List<CalendarEvent>>
}
