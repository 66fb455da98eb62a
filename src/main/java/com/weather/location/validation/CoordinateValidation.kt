package com.weather.location.validation

private const val LATITUDE_MIN = -90.0
private const val LATITUDE_MAX = 90.0
private const val LONGITUDE_MIN = -180.0
private const val LONGITUDE_MAX = 180.0

fun isValidCoordinate(latitude: Double, longitude: Double): Boolean {
    // Validate we don't have default values (0.0,0.0) and the coordinates is a valid earth location.
    if (latitude == 0.0 && longitude == 0.0) return false
    // Ranges are inclusive, so poles and the antimeridian pass; NaN is never in range and fails.
    if (latitude !in LATITUDE_MIN..LATITUDE_MAX) return false
    if (longitude !in LONGITUDE_MIN..LONGITUDE_MAX) return false
    return true
}
