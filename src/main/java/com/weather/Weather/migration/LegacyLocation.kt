package com.weather.Weather.migration

import com.squareup.moshi.JsonClass

/**
 * Saved location in its legacy JSON form.
 */
@JsonClass(generateAdapter = true)
data class LegacyLocation(
    val address: String? = null,
    val adminDistrictCode: String? = null,
    val adminDistrictName: String? = null,
    val city: String? = null,
    val countryName: String? = null,
    val displayName: String? = null,
    val ianaTimezone: String? = null,
    val isoCountryCode: String? = null,
    val lat: Double = 0.0,
    val long: Double = 0.0,
    val nickname: String? = null,
    val placeId: String? = null,
    val postalCode: String? = null,
    val locId: String? = null,
    val alerts: List<String> = emptyList(),
    val widgetIds: List<Int> = emptyList(),
)
