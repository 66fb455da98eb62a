/*
 * Places a tropical track point's advisory time into a local zone and decides which time source a
 * storm feature uses. resolveTropicalTrackPointTime parses the point's "adv_dt_tm" property, picks
 * the first candidate at the same instant, and converts the time into that candidate's zone,
 * returning null at any failed step. tropicalTimesSourceFor picks the source from the
 * "stormFeatureType" property.
 */
@file:JvmName("TropicalTrackPointTimeKt")

package com.weather.corgikit.maps

import com.weather.util.datetime.DateParser
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Formats a short zone name in US English; used only when the candidate has no abbreviation of its
 * own.
 */
private val zoneAbbreviation = DateTimeFormatter.ofPattern("zzz", Locale.US)

// Finds the candidate whose instant equals the advisory time and expresses that time in the candidate's zone.
internal fun resolveTropicalTrackPointTime(
    properties: Map<String, Any?>,
    candidates: List<TropicalZonedTime>,
): TropicalTrackPointTime? {
    val snapshotTime = DateParser.parseZonedFromISO(properties["adv_dt_tm"] as? String)
        ?.toInstant()
        ?: return null

    // Instants are compared rather than strings, so the same moment written with different offsets
    // still matches.
    val match = candidates.firstOrNull { candidate ->
        DateParser.parseZonedFromISO(candidate.dateTime)?.toInstant() == snapshotTime
    } ?: return null

    // ZoneId.of throws on an unknown or malformed ID; runCatching turns that into a null result.
    val zone = runCatching { ZoneId.of(match.zoneId) }.getOrNull() ?: return null
    val zonedTime = snapshotTime.atZone(zone)
    // A null or blank abbreviation from the candidate falls back to the formatter's zone name.
    val zoneLabel = match.zoneAbbreviation
        ?.takeIf { it.isNotBlank() }
        ?: zonedTime.format(zoneAbbreviation)

    return TropicalTrackPointTime(time = zonedTime, zoneLabel = zoneLabel)
}

/**
 * Any other feature type, or a missing one, gives null.
 */
fun tropicalTimesSourceFor(properties: Map<String, Any?>): TropicalTimesSource? =
    when (properties["stormFeatureType"]) {
        "ForecastPosition" -> TropicalTimesSource.ProjectedPath
        "CurrentPosition", "HistoryPosition" -> TropicalTimesSource.Track
        else -> null
    }
