/*
 * Location error cases; the only one carries the latitude and longitude it concerns.
 */
package com.weather.location.model

sealed interface LocationError {
    data class InvalidCoordinate(val latitude: Double, val longitude: Double) : LocationError
}
