package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.device

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.provider.CalendarContract

/** Raw calendar row projected from [CalendarContract.Calendars]. */
data class DeviceCalendarRow(
    val id: Long?,
    val displayName: String?,
    val accountName: String?,
    /** `CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL`; null when unknown. */
    val accessLevel: Int?,
)

/**
 * Reads the device calendar provider for [DeviceCalendarSource]: the visible calendars and the
 * event instances of a set of calendars in a time range. The calls block; the caller runs them on
 * an I/O dispatcher and handles a SecurityException when the permission is gone.
 */
class CalendarContentReader(private val contentResolver: ContentResolver) {

    fun queryCalendars(): List<DeviceCalendarRow> =
        contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            CALENDAR_PROJECTION,
            "${CalendarContract.Calendars.VISIBLE} = 1",
            null,
            null,
        )?.use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    add(
                        DeviceCalendarRow(
                            id = cursor.longOrNull(CalendarContract.Calendars._ID),
                            displayName = cursor.stringOrNull(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME),
                            accountName = cursor.stringOrNull(CalendarContract.Calendars.ACCOUNT_NAME),
                            accessLevel = cursor.longOrNull(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL)?.toInt(),
                        ),
                    )
                }
            }
        } ?: emptyList()

    /** The instances of [calendarIds] starting in [startMillis, endExclusiveMillis). */
    fun queryInstances(
        calendarIds: Set<Long>,
        startMillis: Long,
        endExclusiveMillis: Long,
    ): List<DeviceInstanceRow> {
        if (calendarIds.isEmpty()) return emptyList()
        val uri = CalendarContract.Instances.CONTENT_URI.buildUpon().also {
            ContentUris.appendId(it, startMillis)
            ContentUris.appendId(it, endExclusiveMillis - 1)
        }.build()
        val selection = "${CalendarContract.Instances.CALENDAR_ID} IN (${calendarIds.joinToString(",") { "?" }})"
        return contentResolver.query(
            uri,
            INSTANCE_PROJECTION,
            selection,
            calendarIds.map { it.toString() }.toTypedArray(),
            "${CalendarContract.Instances.BEGIN} ASC",
        )?.use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    add(
                        DeviceInstanceRow(
                            calendarId = cursor.longOrNull(CalendarContract.Instances.CALENDAR_ID),
                            uid = cursor.stringOrNull(CalendarContract.Instances.UID_2445),
                            title = cursor.stringOrNull(CalendarContract.Instances.TITLE),
                            description = cursor.stringOrNull(CalendarContract.Instances.DESCRIPTION),
                            beginMillis = cursor.longOrNull(CalendarContract.Instances.BEGIN),
                            endMillis = cursor.longOrNull(CalendarContract.Instances.END),
                            allDay = cursor.longOrNull(CalendarContract.Instances.ALL_DAY) == 1L,
                            timeZone = cursor.stringOrNull(CalendarContract.Instances.EVENT_TIMEZONE),
                            status = cursor.longOrNull(CalendarContract.Instances.STATUS)?.toInt(),
                            selfAttendeeStatus = cursor.longOrNull(CalendarContract.Instances.SELF_ATTENDEE_STATUS)?.toInt(),
                        ),
                    )
                }
            }
        } ?: emptyList()
    }

    private fun Cursor.stringOrNull(column: String): String? =
        getColumnIndex(column).takeIf { it >= 0 && !isNull(it) }?.let { getString(it) }

    private fun Cursor.longOrNull(column: String): Long? =
        getColumnIndex(column).takeIf { it >= 0 && !isNull(it) }?.let { getLong(it) }

    private companion object {
        val CALENDAR_PROJECTION = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
        )

        val INSTANCE_PROJECTION = arrayOf(
            CalendarContract.Instances.CALENDAR_ID,
            CalendarContract.Instances.UID_2445,
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.DESCRIPTION,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END,
            CalendarContract.Instances.ALL_DAY,
            CalendarContract.Instances.EVENT_TIMEZONE,
            CalendarContract.Instances.STATUS,
            CalendarContract.Instances.SELF_ATTENDEE_STATUS,
        )
    }
}
