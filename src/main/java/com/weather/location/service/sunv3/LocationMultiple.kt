/*
 * Holds decoded location data column-wise, one list per attribute, read by a Moshi adapter
 * generated from the annotation below.
 */
package com.weather.location.service.sunv3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Lists with nullable element types accept JSON null entries; the JSON key locale fills locales.
 */
@JsonClass(generateAdapter = true)
data class LocationMultiple(
    val placeId: List<String>,
    val address: List<String>,
    val latitude: List<Double>,
    val longitude: List<Double>,
    val city: List<String>,
    val postalCode: List<String?>,
    val adminDistrict: List<String?>,
    val country: List<String>,
    val countryCode: List<String>,
    val adminDistrictCode: List<String?>,
    val displayName: List<String?>,
    val disputedArea: List<Boolean>,
    val ianaTimeZone: List<String>,
    val type: List<String>,
    val locId: List<String>,
    val iataCode: List<String?>,
    val icaoCode: List<String?>,
    @Json(name = "locale")
    val locales: List<Locale>
)
