package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.device

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.CalendarAccessNotGrantedException
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.CalendarAccessRevokedException
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.CalendarAccessState
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.CalendarEvent
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.CalendarScanWindow
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.CalendarSource
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.ImportableCalendar
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.logging.Logger
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

/**
 * [CalendarSource] backed by the on-device calendar via [CalendarContentReader].
 *
 * The permission check is re-evaluated **at read time** and the blocking I/O is wrapped
 * in `withContext(dispatchers.io)`.
 */
internal class DeviceCalendarSource(
    private val reader: CalendarContentReader,
    private val permission: CalendarPermissionChecker,
    private val dispatchers: AppDispatchers,
    private val logger: Logger,
) : CalendarSource {

    /**
     * A missing grant maps to NotDetermined, never to a denied state.
     */
    override suspend fun accessState(): CalendarAccessState =
        if (permission.isGranted()) CalendarAccessState.Granted else CalendarAccessState.NotDetermined

    override suspend fun calendars(): Result<List<ImportableCalendar>> = read("calendars") {
        // Rows without an id are dropped; a null access level keeps the calendar.
        reader.queryCalendars()
            .mapNotNull { row ->
                val id = row.id ?: return@mapNotNull null
                // Hide calendars below the minimum access level - not importable.
                if (row.accessLevel != null && row.accessLevel < MIN_ACCESS_LEVEL) return@mapNotNull null
                // "Unfiled" = the display name is (or fell back to) the owning account.
                val displayName = row.displayName?.takeIf { it.isNotBlank() } ?: row.accountName.orEmpty()
                // The account name is blanked when it equals the display name, so a calendar named
                // after its account shows that name only once.
                val accountName = row.accountName.orEmpty().takeIf { it != displayName }.orEmpty()
                ImportableCalendar(id = id.toString(), displayName = displayName, accountName = accountName)
            }
    }

    override suspend fun events(
        calendarIds: Set<String>,
        window: CalendarScanWindow,
    ): Result<List<CalendarEvent>> = read("events") {
        // Ids that do not parse as Long are silently dropped. If none parse, the query runs with
        // an empty set.
        val ids = calendarIds.mapNotNull { it.toLongOrNull() }.toSet()
        val zone = window.zone
        // Query instances from the start of window.start's date (in zone) up to
        // window.end; occurrences outside the window are filtered out per row.
        val queryStart = window.start.atZone(zone).toLocalDate().atStartOfDay(zone).toInstant()
        // Widening the start to local midnight picks up all-day instances stored at the start of
        // the day. For example, a start of 14:30 local queries from 00:00 the same day, 52,200,000
        // ms earlier.
        reader.queryInstances(
            calendarIds = ids,
            startMillis = queryStart.toEpochMilli(),
            endExclusiveMillis = window.end.toEpochMilli(),
        ).mapNotNull { row -> row.toEventOrNull(window) }
    }

    /**
     * Maps an instance row onto a [CalendarEvent], dropping cancelled or declined
     * instances and those whose start falls outside [window]. Timed rows are matched
     * with [CalendarScanWindow.contains], all-day rows with
     * [CalendarScanWindow.containsAllDay].
     */
    private fun DeviceInstanceRow.toEventOrNull(window: CalendarScanWindow): CalendarEvent? {
        // Both the status and the attendee constants equal 2 but are read from different columns.
        if (status == STATUS_CANCELED) return null
        // Skip instances the owner declined. A null status is treated as accepted.
        if (selfAttendeeStatus == ATTENDEE_STATUS_DECLINED) return null
        // Rows missing a calendar id or a begin time cannot be placed and are dropped.
        val calendarId = calendarId ?: return null
        val beginMs = beginMillis ?: return null
        val startUtc = Instant.ofEpochMilli(beginMs)
        val inWindow = if (allDay) window.containsAllDay(startUtc) else window.contains(startUtc)
        if (!inWindow) return null
        // A missing end, or one before the start, collapses to startUtc, so the duration is never
        // negative.
        val endUtc = endMillis?.let { Instant.ofEpochMilli(it) }
            ?.takeIf { !it.isBefore(startUtc) } ?: startUtc

        // All-day events are tagged UTC; timed events keep their own non-blank timezone.
        val effectiveTimezone = if (allDay) "UTC" else timeZone?.takeIf { it.isNotBlank() }

        return CalendarEvent(
            uid = uid?.takeIf { it.isNotBlank() },
            calendarId = calendarId.toString(),
            title = title,
            notes = description,
            start = startUtc,
            end = endUtc,
            isAllDay = allDay,
            timeZoneId = effectiveTimezone,
        )
    }

    /**
     * Runs [block], re-checking permission first (fail fast -> [CalendarAccessNotGrantedException]) and
     * switching to `dispatchers.io` for the blocking ContentProvider call.
     * [CancellationException] is rethrown; a mid-read SecurityException or any
     * other failure becomes [Result.failure].
     */
    private suspend fun <T> read(what: String, block: () -> T): Result<T> {
        if (!permission.isGranted()) {
            return Result.failure(CalendarAccessNotGrantedException())
        }
        // Permission is checked on the caller's dispatcher before this switch, so a missing grant
        // fails without touching the provider.
        return withContext(dispatchers.io) {
            try {
                Result.success(block())
            } catch (cancellation: CancellationException) {
                // Coroutine cancellation must propagate.
                throw cancellation
            } catch (securityException: SecurityException) {
                // Permission was revoked between the pre-check and the query.
                logger.d(TAG, LoggingMetaTags.general) { "device calendar $what: permission revoked mid-read" }
                // Wrapping the cause keeps a revoked grant distinct from one that was never
                // granted.
                Result.failure(CalendarAccessRevokedException(securityException))
            } catch (throwable: Exception) {
                logger.e(TAG, LoggingMetaTags.general, throwable) { "device calendar $what query failed" }
                Result.failure(throwable)
            }
        }
    }

    companion object {
        private const val TAG = "DeviceCalendarSource"

        /** [CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR] - minimum to be writable/useful. */
        private const val MIN_ACCESS_LEVEL = 500

        /** [CalendarContract.Instances.SELF_ATTENDEE_STATUS] value for a declined invite. */
        private const val ATTENDEE_STATUS_DECLINED = 2

        /** [CalendarContract.Events.STATUS_CANCELED]. */
        private const val STATUS_CANCELED = 2

        /** UTC zone id used to tag all-day events. */
        private const val UTC = "UTC"
    }
}
