package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * DTO for a date and time with its time zone.
 *
 * @property dateTime Date and time.
 * @property ianaTimeZone IANA time zone identifier.
 * @property timeZoneAbbreviation Abbreviated time zone name.
 */
@Serializable
internal data class DateTimeDto(
    val dateTime: String? = null,
    val ianaTimeZone: String? = null,
    val timeZoneAbbreviation: String? = null,
)
