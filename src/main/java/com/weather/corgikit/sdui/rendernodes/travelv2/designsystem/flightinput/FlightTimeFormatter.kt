/*
 * Turns flight instants into text in a named time zone for detail rows, summaries, candidate
 * ranges, and chiclet axis and sheet labels. Each entry point returns null for a null instant or a
 * blank zone id, converts the instant to a ZonedDateTime, and then builds text from the shared
 * patterns below. Two private clock helpers choose between 24-hour and 12-hour text. Most results
 * end with the zone's short name.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightCandidate
import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.compactGmtOffset
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Puts the padded clock, a space and the zone's short name together, so 14:05 in 12-hour mode
 * gives "02:05p" followed by the zone.
 */
internal fun formatFlightTime(
    instant: Instant?,
    timeZoneId: String?,
    is24Hour: Boolean,
): String? {
    if (instant == null || timeZoneId.isNullOrBlank()) return null
    // runCatching turns the exception that ZoneId.of throws for an unknown or malformed id into
    // null, so bad zone data hides the time rather than crashing.
    val zone = runCatching { ZoneId.of(timeZoneId) }.getOrNull() ?: return null
    val zoned = instant.atZone(zone)
    val formattedTime = paddedClock(zoned, is24Hour) ?: return null
    val zoneLabel = ZONE_FORMAT.format(zoned)
    return "$formattedTime $zoneLabel"
}

internal fun formatFlightSummaryTime(
    instant: Instant?,
    timeZoneId: String?,
    is24Hour: Boolean,
): String? {
    if (instant == null || timeZoneId.isNullOrBlank()) return null
    val zone = runCatching { ZoneId.of(timeZoneId) }.getOrNull() ?: return null
    val zoned = instant.atZone(zone)

    // Uses the unpadded summary clock, so 12-hour mode reads "2:05 PM" rather than "02:05p".
    return "${summaryClock(zoned, is24Hour)} ${ZONE_FORMAT.format(zoned)}"
}

internal fun formatFlightSummaryStamp(
    instant: Instant?,
    timeZoneId: String?,
    is24Hour: Boolean,
): String? {
    if (instant == null || timeZoneId.isNullOrBlank()) return null
    val zone = runCatching { ZoneId.of(timeZoneId) }.getOrNull() ?: return null
    val zoned = instant.atZone(zone)
    // Builds the full month name and day, a comma, the summary clock, and then the zone name in
    // parentheses.
    return "${SUMMARY_DATE_FORMAT.format(zoned)}, ${summaryClock(zoned, is24Hour)} (${ZONE_FORMAT.format(zoned)})"
}

/**
 * An end that cannot be formatted is dropped. One valid end then appears without the dash, and two
 * invalid ends give an empty string.
 */
internal fun formatFlightCandidateTimes(
    candidate: TravelFlightCandidate,
    is24Hour: Boolean,
): String = listOfNotNull(
    formatCandidateTime(candidate.departure.shown, candidate.departure.timeZoneId, is24Hour),
    formatCandidateTime(candidate.arrival.shown, candidate.arrival.timeZoneId, is24Hour),
).joinToString(" - ")

/**
 * Axis labels show only the hour: "14" in 24-hour mode and "2p" in 12-hour mode.
 */
internal fun formatChicletHourLabel(zoned: ZonedDateTime, is24Hour: Boolean): String? = if (is24Hour) {
    AXIS_HOUR_FORMAT_24H.format(zoned)
} else {
    val meridiem = MERIDIEM_FORMAT.format(zoned).lowercase(Locale.US).firstOrNull()
        ?: return null
    "${AXIS_HOUR_FORMAT.format(zoned)}$meridiem"
}

internal fun formatChicletHourLabel(
    instant: Instant?,
    timeZoneId: String?,
    is24Hour: Boolean,
): String? {
    if (instant == null || timeZoneId.isNullOrBlank()) return null
    val zone = runCatching { ZoneId.of(timeZoneId) }.getOrNull() ?: return null
    return formatChicletHourLabel(instant.atZone(zone), is24Hour)
}

internal fun formatChicletSheetTime(
    instant: Instant?,
    timeZoneId: String?,
    is24Hour: Boolean,
): String? {
    if (instant == null || timeZoneId.isNullOrBlank()) return null
    val zone = runCatching { ZoneId.of(timeZoneId) }.getOrNull() ?: return null
    return summaryClock(instant.atZone(zone), is24Hour)
}

private fun formatCandidateTime(
    instant: Instant?,
    timeZoneId: String?,
    is24Hour: Boolean,
): String? {
    if (instant == null || timeZoneId.isNullOrBlank()) return null
    val zone = runCatching { ZoneId.of(timeZoneId) }.getOrNull() ?: return null
    val zoned = instant.atZone(zone)
    val time = paddedClock(zoned, is24Hour) ?: return null
    // Passes the short zone name through compactGmtOffset and shows it in parentheses after the
    // padded clock.
    val zoneLabel = compactGmtOffset(ZONE_FORMAT.format(zoned))
    return "$time ($zoneLabel)"
}

/** 24-hour time, or zero-padded 12-hour time followed by the first letter of the lowercased meridiem. */
private fun paddedClock(zoned: ZonedDateTime, is24Hour: Boolean): String? = if (is24Hour) {
    TIME_FORMAT_24H.format(zoned)
} else {
    // Lowercasing with Locale.US gives a stable first letter, so "PM" becomes "p". An empty
    // meridiem text makes the whole clock null.
    val meridiem = MERIDIEM_FORMAT.format(zoned).lowercase(Locale.US).firstOrNull()
        ?: return null
    "${TIME_FORMAT.format(zoned)}$meridiem"
}

private fun summaryClock(zoned: ZonedDateTime, is24Hour: Boolean): String = if (is24Hour) {
    TIME_FORMAT_24H.format(zoned)
} else {
    SUMMARY_TIME_FORMAT.format(zoned)
}

/**
 * Every pattern pins Locale.US, so month names and AM/PM text stay in English whatever the default
 * locale.
 */
private val SUMMARY_DATE_FORMAT = DateTimeFormatter.ofPattern("MMMM d", Locale.US)
private val SUMMARY_TIME_FORMAT = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
private val AXIS_HOUR_FORMAT = DateTimeFormatter.ofPattern("h", Locale.US)
private val AXIS_HOUR_FORMAT_24H = DateTimeFormatter.ofPattern("HH", Locale.US)
private val TIME_FORMAT = DateTimeFormatter.ofPattern("hh:mm", Locale.US)
private val MERIDIEM_FORMAT = DateTimeFormatter.ofPattern("a", Locale.US)
private val TIME_FORMAT_24H = DateTimeFormatter.ofPattern("HH:mm", Locale.US)
private val ZONE_FORMAT = DateTimeFormatter.ofPattern("zzz", Locale.US)
