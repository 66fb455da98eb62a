/*
 * Converts a Mapbox Vec3 in normalized Web Mercator coordinates into a GeoPoint and an altitude in
 * meters.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.Vec3
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.toMeters
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp

internal fun Vec3.toGeoPoint(): GeoPoint = GeoPoint(lngFromMercatorX(x), latFromMercatorY(y))

/**
 * Needs y as well as z, because z is scaled by the circumference at the point's latitude.
 */
internal fun Vec3.toAltitude(): Distance = altitudeFromMercatorZ(z, y).toMeters()

// Conversions from normalized Web Mercator coordinates (0..1) to geographic values.

private const val EARTH_RADIUS = 6_371_008.8

private const val EARTH_CIRCUMFERENCE = 40_030_228.88407185 // 2 * PI * EARTH_RADIUS

private const val HALF_CIRCLE = 180.0

private const val QUARTER_CIRCLE = HALF_CIRCLE / 2

private fun lngFromMercatorX(x: Double): Double {
  // x = 0 gives -180, x = 0.5 gives 0, x = 1 gives 180.
  return x * 360.0 - HALF_CIRCLE
}

private fun latFromMercatorY(y: Double): Double {
  // Inverse Mercator: y = 0.5 gives 0 degrees; y = 0 gives about 85.05 degrees north.
  return 360.0 / PI * atan(exp((HALF_CIRCLE - y * 360.0) * PI / HALF_CIRCLE)) - QUARTER_CIRCLE
}

private fun circumferenceAtLatitude(latitude: Double): Double {
  return cos(latitude * PI / HALF_CIRCLE) * EARTH_CIRCUMFERENCE
}

private fun altitudeFromMercatorZ(z: Double, y: Double): Double {
  // The same z gives less altitude farther from the equator.
  return z * circumferenceAtLatitude(latFromMercatorY(y))
}
