package com.weather.upsx.model

import java.util.Locale

/**
 * A latitude/longitude pair. UPSx stores a coordinate as "lat,lon" text.
 */
data class Coordinate(
    val lat: Double,
    val lon: Double,
) {
    /** "lat,lon" with two decimals, e.g. "40.66,-73.99". */
    fun format2decimals(): String = String.format(Locale.US, "%.2f,%.2f", lat, lon)

    /** "lat,lon" with three decimals. */
    fun format3decimals(): String = String.format(Locale.US, "%.3f,%.3f", lat, lon)
}
