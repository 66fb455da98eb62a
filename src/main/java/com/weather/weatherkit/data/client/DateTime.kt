/*
 * Wraps a date-time string and zone names; "T07:30" gives localHour 7, and strings without 'T'
 * parse their first two characters.
 */
package com.weather.weatherkit.data.client

data class DateTime(
    val dateTime: String,
    val ianaTimeZone: String?,
    val timeZoneAbbreviation: String?,
) : WeatherClientData {

    // Hour digits directly after the 'T' separator of the local date-time.
    val localHour: Int?
        get() = dateTime.substringAfter('T').take(2).toIntOrNull()
}
