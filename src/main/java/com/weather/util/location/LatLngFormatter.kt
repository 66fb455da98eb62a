/*
 * Joins both coordinates, each passed through roundCoordinates with precision, by a comma.
 */
package com.weather.util.location

object LatLngFormatter {
    fun format(latitude: Double, longitude: Double, precision: Int = 2): String =
        "${roundCoordinates(latitude, precision)},${roundCoordinates(longitude, precision)}"
}
