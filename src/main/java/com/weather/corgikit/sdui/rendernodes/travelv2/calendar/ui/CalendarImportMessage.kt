package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui

/** The message states the calendar-import sheet shows instead of the review list. */
enum class CalendarImportMessage {
    NoEvents,
    ScanError,
    PermissionRequired,
}
