/*
 * Holds a date-time string with its zone id and abbreviation, all optional.
 */
package com.weather.corgikit.maps

data class TropicalZonedTime(
    val dateTime: String?,
    val zoneId: String?,
    val zoneAbbreviation: String?,
)
