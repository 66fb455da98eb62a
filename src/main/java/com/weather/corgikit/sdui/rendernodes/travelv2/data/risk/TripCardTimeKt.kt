package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk

import com.weather.corgikit.sdui.rendernodes.youtabs.TripCardTime
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Zone id used when the airport's time zone is unknown, so the time is still shown, labelled UTC. */
private const val FALLBACK_ZONE_ID = "UTC"

/**
 * A card time for [instant] in the airport zone [zoneId]; null without an instant. A missing zone
 * falls back to UTC.
 */
fun tripCardTime(instant: Instant?, zoneId: String?): TripCardTime? =
    instant?.let { TripCardTime(it, zoneId ?: FALLBACK_ZONE_ID) }

/**
 * The local time at the airport followed by its zone label, as the trip card shows it: "5:34pm EDT"
 * on a 12-hour device, "17:34 EDT" on a 24-hour one. A plain GMT offset label is shortened by
 * [compactGmtOffset] ("GMT+1"); an unknown zone id reads as UTC.
 */
fun TripCardTime.formatForCard(is24Hour: Boolean, locale: Locale = Locale.getDefault()): String {
    val zone = runCatching { ZoneId.of(zoneId) }.getOrDefault(ZoneId.of(FALLBACK_ZONE_ID))
    val local = instant.atZone(zone)
    val time = DateTimeFormatter.ofPattern(if (is24Hour) "HH:mm" else "h:mma", locale).format(local).lowercase(locale)
    val zoneLabel = compactGmtOffset(DateTimeFormatter.ofPattern("zzz", locale).format(local))
    return "$time $zoneLabel"
}
