/*
 * Turns an NWSAlert's highest current alert into RadarAlertDetails. Start and end times become
 * formatted strings, or empty strings when absent. expirationKey and expirationArgs branch on the
 * same emptiness tests, so both must get the same pair for the key's placeholders to match the
 * map.
 */
@file:JvmName("SevereCardInfoKt")

package com.weather.corgikit.ui.impl.radar.popups

import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert
import com.weather.corgikit.R
import com.weather.util.datetime.DateFormatters
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.time.Instant
import kotlin.time.toJavaInstant

private fun formatAlertTime(
    time: Instant?,
    localTimeZone: String?,
    ianaTimeZone: String?
): String {
    // A null time gives an empty string, which the key and argument selection treat as no time.
    val javaInstant = time?.toJavaInstant() ?: return ""

    // Falls back to the device zone when the IANA zone is missing or invalid
    val zoneId = runCatching { ianaTimeZone?.let { ZoneId.of(it) } }.getOrNull()
        ?: ZoneId.systemDefault()

    val zdt = javaInstant.atZone(zoneId)
    return DateFormatters.Localized.formatHoursMinutesTimezoneDayOfWeekUppercase(zdt, localTimeZone)
}

private const val WHITE = "White"
private const val RED = "Red"
private const val ORANGE = "Orange"

private fun expirationKey(
    effective: String,
    end: String
) = when {
    // For example, both times set gives Common:valueRange with start and end arguments, while only
    // an end time gives LandingExperience:nowUntil with a time argument.
    effective.isNotEmpty() && end.isNotEmpty() -> "Common:valueRange"
    effective.isNotEmpty() -> "Alerts:startsAt"
    end.isNotEmpty() -> "LandingExperience:nowUntil"
    else -> "Alerts:inEffect"
}

private fun expirationArgs(effective: String, end: String): ImmutableMap<String, String> = when {
    effective.isNotEmpty() && end.isNotEmpty() -> persistentMapOf("start" to effective, "end" to end)
    effective.isNotEmpty() -> persistentMapOf("time" to effective)
    end.isNotEmpty() -> persistentMapOf("time" to end)
    else -> persistentMapOf()
}

/**
 * Yields null when there is no highest current alert.
 */
fun NWSAlert.toRadarAlertDetails(now: ZonedDateTime) = highestCurrentAlert?.run {
    val effectiveAt = effectiveTime?.toJavaInstant()
    // The comparison is strict, so a start time that is already reached or equal to now is dropped
    // and the text falls to the end-only or in-effect case.
    val effective = if (effectiveAt != null && now.toInstant() < effectiveAt) {
        formatAlertTime(effectiveTime, effectiveTimeLocalTimeZone, ianaTimeZone)
    } else {
        ""
    }

    val end = formatAlertTime(endTime, endTimeLocalTimeZone, ianaTimeZone)

    // Unmatched or null treatment values fall to severe_4.
    val alertIcon = when (alertIconTreatment) {
        WHITE -> R.drawable.severe_1
        RED -> R.drawable.severe_2
        ORANGE -> R.drawable.severe_3
        else -> R.drawable.severe_4
    }

    // Urgency reads ctaAlertTreatment rather than the icon treatment. isWatch needs phenomena TO
    // or SV with significance A.
    RadarAlertDetails(
        description = eventDescription,
        expirationKey = expirationKey(effective, end),
        expirationArgs = expirationArgs(effective, end),
        icon = alertIcon,
        urgent = ctaAlertTreatment == RED,
        isWatch = (phenomena == "TO" || phenomena == "SV") && significance == "A"
    )
}
