/*
 * Computes map bounds that fit nearby active tropical storms plus the selected location. Storms
 * whose final advisory is too old are dropped. The rest are kept only if their current position
 * lies within the radius of the selected location. Each kept storm adds its center, cone polygon
 * vertices and historical track points to the bounds.
 */
package com.weather.corgikit.maps

import com.weather.b2c.mobile.flagshipdata.data.client.TropicalBentoCard
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.distanceBetweenPoints
import com.weather.pangea.geography.geoBoundsFromPoints
import com.weather.util.datetime.DateParser
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

// Padding used when fitting storms on the map, in dp
internal const val STORM_FIT_EDGE_DP = 32f
internal const val STORM_FIT_BOTTOM_DP = 164f
internal const val STORM_FIT_FULL_SCREEN_BOTTOM_DP = 76f
/**
 * Default radiusMiles for stormFitBounds.
 */
internal const val STORM_FIT_RADIUS_MILES = 1000.0

internal fun stormFitBounds(
    storms: List<TropicalBentoCard.Storm>,
    selectedLocation: GeoPoint?,
    nowMillis: Long,
    radiusMiles: Double = STORM_FIT_RADIUS_MILES,
): GeoBounds? {
    val activeStorms = storms.filterNot { it.isExpired(nowMillis) }
    val nearbyStorms =
        activeStorms.filter { storm ->
            val position = storm.currentPosition
            // A storm needs a valid current position. With no selected location every active storm
            // counts. Otherwise, at the default 1000 miles, a storm 800 miles away is kept and one
            // 1200 miles away is dropped.
            position != null && (
                selectedLocation == null ||
                    distanceBetweenPoints(selectedLocation, position).miles <= radiusMiles
                )
        }
    val stormPoints = nearbyStorms.map { storm -> storm.pathPoints }
    // A single nearby storm without cone points makes the whole result null, as does having no
    // nearby storm at all.
    if (nearbyStorms.isEmpty() || stormPoints.any { it == null }) return null

    val userPoint = listOfNotNull(selectedLocation)
    return geoBoundsFromPoints(stormPoints.filterNotNull().flatten() + userPoint)
}

private val TropicalBentoCard.Storm.currentPosition: GeoPoint?
    get(): GeoPoint? {
        val position = currentObs.advisoryInfo?.currentPosition ?: return null
        return pointOrNull(position.lon, position.lat)
    }

private fun TropicalBentoCard.Storm.isExpired(nowMillis: Long): Boolean {
    // Only a final advisory older than EXPIRED_FINAL_ADVISORY_MILLIS counts as expired.
    val advisory = currentObs.advisoryInfo?.takeIf { it.finalAdvisory }
    // Storms that are not on a final advisory, or whose advisory time does not parse, never
    // expire.
    val advisoryTime = DateParser.parseZonedFromISO(advisory?.advisoryTime) ?: return false
    val advisoryMillis = advisoryTime.toInstant()?.toEpochMilli() ?: return false
    // The test is strictly greater than six hours: a final advisory issued at 12:00 is expired at
    // 18:30 but not at exactly 18:00.
    return nowMillis - advisoryMillis > EXPIRED_FINAL_ADVISORY_MILLIS
}

private val TropicalBentoCard.Storm.pathPoints: List<GeoPoint>?
    get(): List<GeoPoint>? {
        val center = currentPosition ?: return null
        // Only Polygon and MultiPolygon features add cone vertices; other geometry types are
        // ignored.
        val cone = cone.features.orEmpty()
            .flatMap { feature ->
                val geometry = feature?.geometry
                val type = geometry?.type
                if (type == POLYGON || type == MULTI_POLYGON) {
                    geometry?.coordinates?.let { coordinatePoints(it) }.orEmpty()
                } else {
                    emptyList()
                }
            }
        if (cone.isEmpty()) return null

        val historicalTrack = historical
            ?.storms
            .orEmpty()
            .firstOrNull { storm -> storm?.summaryStormId == stormId }
            ?.designatedTrack
        // zip stops at the shorter of the latitude and longitude lists, and pairs that fail
        // pointOrNull are dropped.
        val historicalPoints = (historicalTrack?.latitude.orEmpty())
            .zip(historicalTrack?.longitude.orEmpty()) { latitude, longitude -> pointOrNull(longitude, latitude) }
            .filterNotNull()
        return listOf(center) + cone + historicalPoints
    }

private fun coordinatePoints(element: JsonElement): List<GeoPoint> {
    val coordinates = element as? JsonArray ?: return emptyList()
    // An array of at least two primitives is read as one position in longitude, latitude order,
    // and any extra values are ignored. Any other array is walked recursively, so rings and
    // multipolygons of any depth flatten into points.
    if (coordinates.size >= 2 && coordinates.all { it is JsonPrimitive }) {
        val longitude = (coordinates[0] as JsonPrimitive).doubleOrNull
        val latitude = (coordinates[1] as JsonPrimitive).doubleOrNull
        return listOfNotNull(pointOrNull(longitude, latitude))
    }
    return coordinates.flatMap { child -> coordinatePoints(child) }
}

private fun pointOrNull(
    longitude: Double?,
    latitude: Double?,
): GeoPoint? {
    // Only latitude is range-checked; longitude passes through unchanged.
    if (longitude == null || latitude == null || latitude !in -90.0..90.0) return null
    return GeoPoint(longitude, latitude)
}

private const val EXPIRED_FINAL_ADVISORY_HOURS = 6L
private const val POLYGON = "Polygon"
private const val MULTI_POLYGON = "MultiPolygon"
private val EXPIRED_FINAL_ADVISORY_MILLIS = TimeUnit.HOURS.toMillis(EXPIRED_FINAL_ADVISORY_HOURS)
