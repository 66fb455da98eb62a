package com.weather.upsx.model

import com.squareup.moshi.JsonClass
import java.util.Locale

/**
 * A latitude/longitude pair. UPSx stores a coordinate as "lat,lon" text.
 */
@JsonClass(generateAdapter = true)
data class Coordinate(
    val lat: Double,
    val lon: Double,
) {
    /** "lat,lon" with two decimals, e.g. "40.66,-73.99". */
    fun format2decimals(): String = String.format(Locale.US, "%.2f,%.2f", lat, lon)

    /** "lat,lon" with three decimals. */
    fun format3decimals(): String = String.format(Locale.US, "%.3f,%.3f", lat, lon)

    /**
     * True when [latlon] ("lat,lon", as alert targets store it) names this coordinate to two
     * decimals, the precision alert targets are written with. A null or unparseable [latlon] is
     * never equivalent.
     */
    fun isEquivalentTo(latlon: String?): Boolean {
        val parts = latlon?.split(",")?.takeIf { it.size == 2 } ?: return false
        val lat = parts[0].trim().toDoubleOrNull() ?: return false
        val lon = parts[1].trim().toDoubleOrNull() ?: return false
        return Coordinate(lat, lon).format2decimals() == format2decimals()
    }
}
