package com.weather.corgikit.sdui.rendernodes.yourplans

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import org.robolectric.Robolectric
import java.time.Instant
import java.time.ZoneId

/**
 * Stands for the device's calendar provider (authority com.android.calendar, CalendarContract) on
 * the host: one calendar of the user's account holding the events [add] puts in; it answers the
 * calendars and the instances of a time range for the asked calendar ids, in the projection asked.
 */
class DeviceCalendar : ContentProvider() {
    class Event(val title: String, val begin: Instant, val minutes: Long, val zone: ZoneId)

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val columns = projection ?: emptyArray()
        val cursor = MatrixCursor(columns)
        if (uri.pathSegments.first() == "calendars") {
            val calendar = mapOf(
                CalendarContract.Calendars._ID to 1L,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME to "Personal",
                CalendarContract.Calendars.ACCOUNT_NAME to ACCOUNT,
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL to CalendarContract.Calendars.CAL_ACCESS_OWNER,
            )
            cursor.addRow(columns.map { calendar[it] })
            return cursor
        }
        // instances/when/{begin}/{end}
        val from = uri.pathSegments[2].toLong()
        val to = uri.pathSegments[3].toLong()
        if (args.orEmpty().none { it == "1" }) return cursor
        events.filter { it.begin.toEpochMilli() in from..to }.sortedBy { it.begin }.forEachIndexed { i, event ->
            val row = mapOf(
                CalendarContract.Instances.CALENDAR_ID to 1L,
                CalendarContract.Instances.UID_2445 to "event-$i@$ACCOUNT",
                CalendarContract.Instances.TITLE to event.title,
                CalendarContract.Instances.BEGIN to event.begin.toEpochMilli(),
                CalendarContract.Instances.END to event.begin.plusSeconds(event.minutes * 60).toEpochMilli(),
                CalendarContract.Instances.ALL_DAY to 0L,
                CalendarContract.Instances.EVENT_TIMEZONE to event.zone.id,
                CalendarContract.Instances.STATUS to CalendarContract.Events.STATUS_CONFIRMED.toLong(),
                CalendarContract.Instances.SELF_ATTENDEE_STATUS to CalendarContract.Attendees.ATTENDEE_STATUS_ACCEPTED.toLong(),
            )
            cursor.addRow(columns.map { row[it] })
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        private const val ACCOUNT = "ann@example.com"
        private val events = mutableListOf<Event>()

        /** Registers the provider with the host's content resolver and puts [event] in its calendar. */
        fun add(event: Event) {
            if (events.isEmpty()) Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
            events += event
        }
    }
}
