/*
 * Builds the flight-summary view of a weather alert, but only when the alert is severe or extreme
 * and in effect at the flight's scheduled time. toFlightSummaryAlert trims the title and resolves
 * the alert's own zone. It places the expiry in that zone or in the device zone, then applies the
 * severity and coverage gates before filling the view from areaText and expiryText. A single zone
 * decision drives both the clock time and the label: a valid alert zone uses the API's zone
 * string, otherwise the device zone's abbreviation is used.
 */
@file:JvmName("TravelFlightSummaryAlertKt")

package com.weather.corgikit.sdui.rendernodes.travelv2.data.alert

import com.weather.util.locale.LocaleProvider
import com.weather.weatherkit.AlertSeverity
import com.weather.weatherkit.data.client.Alerts
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.time.toJavaInstant

// ── Helpers (private, not part of the public mapper contract) ───────────

/** The alert's IANA zone, or null when it's absent / invalid. */
private fun Alerts.Alert.alertZone(): ZoneId? =
    ianaTimeZone?.let { runCatching { ZoneId.of(it) }.getOrNull() }

/**
 * "<areaDescription>, <adminDistrictCode>" (falling back to the admin district
 * when there is no code), the area description alone when neither is set, or
 * null when the area description is blank.
 */
private fun Alerts.Alert.areaText(): String? {
    // adminDistrictCode is tried first, and a whitespace-only code is skipped, so code " " with
    // district "Texas" yields "Texas".
    val code = listOf(adminDistrictCode, adminDistrict)
        .firstNotNullOfOrNull { it?.trim()?.takeIf(String::isNotEmpty) }
    // Holds the trimmed area description. When it is blank the result is null even if a code
    // exists.
    val city = areaDescription.trim().takeIf { it.isNotEmpty() }
    return when {
        city != null && code != null -> "$city, $code"
        city != null -> city
        else -> null
    }
}

/**
 * True when the alert was in effect at [scheduled]. A null [scheduled] never
 * matches. Without an effective time the alert matches when [expire] is after
 * [scheduled]; otherwise [scheduled] must lie between the effective time and
 * the later of [expire] and the effective time, inclusive.
 */
private fun Alerts.Alert.covers(scheduled: Instant?, expire: Instant): Boolean {
    if (scheduled == null) return false
    // Without an effective time the comparison is strict, so an expiry equal to scheduled does not
    // match.
    val effective = effectiveTime?.toJavaInstant() ?: return expire > scheduled
    // maxOf keeps the range valid when expire precedes effective, and then only scheduled equal to
    // effective matches. Example: effective 10:00, expire 12:00, scheduled 12:00 gives true.
    return scheduled in effective..maxOf(expire, effective)
}

/**
 * The expiry time with weekday, e.g. "3:45 PM Tue EDT" / "15:45 Tue EDT"
 * (24-hour when [is24Hour], 12-hour otherwise; zero minutes elided). The zone
 * label after it is chosen by [inAlertZone]:
 * - true → the API's trimmed `expireTimeLocalTimeZone` string, omitted when blank.
 * - false → the zone abbreviation of [expire].
 */
private fun Alerts.Alert.expiryText(
    expire: ZonedDateTime,
    is24Hour: Boolean,
    locale: Locale,
    inAlertZone: Boolean,
): String {
    // Example: 15:00 with is24Hour false skips both 24-hour branches and hits the zero-minute
    // branch, giving "h a EEE", which formats as "3 PM Tue".
    val pattern = when {
        is24Hour && expire.minute == 0 -> "HH EEE" // "15 Tue"
        is24Hour -> "HH:mm EEE" // "15:45 Tue"
        expire.minute == 0 -> "h a EEE" // "3 PM Tue"
        else -> "h:mm a EEE" // "3:45 PM Tue"
    }
    // Formats in expire's own zone, so the clock time follows whichever zone toFlightSummaryAlert
    // attached.
    val time = DateTimeFormatter.ofPattern(pattern, locale).format(expire)
    val zoneLabel = if (inAlertZone) {
        expireTimeLocalTimeZone?.trim()?.takeIf { it.isNotEmpty() }
    } else {
        // Reached only when the alert zone was missing or invalid, so this is the device zone's
        // short name.
        DateTimeFormatter.ofPattern("zzz", locale).format(expire)
    }
    return if (zoneLabel != null) "$time $zoneLabel" else time
}

/** Only alerts of extreme or severe severity qualify. */
private fun Alerts.Alert.isWatchOrWarning(): Boolean =
    severity == AlertSeverity.EXTREME || severity == AlertSeverity.SEVERE

// ── Mapper ──────────────────────────────────────────────────────────────

/**
 * The flight-summary Watch/Warning view, or null.
 *
 * Returns null unless the alert is extreme or severe ([isWatchOrWarning]),
 * was in effect at [scheduled] ([covers]; a null [scheduled] never matches)
 * and has a non-blank `eventDescription`. The expiry is shown in the alert's
 * own zone when it has a valid one, else in [deviceZone].
 */
fun Alerts.Alert.toFlightSummaryAlert(
    scheduled: Instant?,
    geocode: String,
    is24Hour: Boolean,
    locale: Locale = LocaleProvider.locale,
    deviceZone: ZoneId = ZoneId.systemDefault(),
): TravelFlightSummaryAlert? {
    // A blank description becomes null here, and that later turns the whole result into null.
    val title = eventDescription.trim().takeIf(String::isNotEmpty)
    // An unparseable ianaTimeZone is treated like a missing one, so the expiry falls back to
    // deviceZone and its abbreviation.
    val zone = alertZone()
    // Expiry in the alert's own zone when the API gives us one.
    val expire = expireTime.toJavaInstant().atZone(zone ?: deviceZone)

    // Severity and effectiveness gates.
    val relevant = isWatchOrWarning() && covers(scheduled, expire.toInstant())
    // Rejection happens before any text is built, so areaText and expiryText run only for
    // qualifying alerts.
    if (!relevant || title == null) return null
    return TravelFlightSummaryAlert(
        title = title,
        areaText = areaText(), // "Area, ST" | Area | null
        expiresText = expiryText(expire, is24Hour, locale, inAlertZone = zone != null),
        geocode = geocode,
    )
}
