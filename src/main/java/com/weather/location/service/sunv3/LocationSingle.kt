/*
 * Holds one location record. placeId, latitude and longitude are non-null, so the generated Moshi
 * adapter rejects JSON without them, while every other field may be null or missing.
 */
package com.weather.location.service.sunv3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationSingle(
    val placeId: String,
    val address: String?,
    val latitude: Double,
    val longitude: Double,
    val city: String?,
    val postalCode: String?,
    val adminDistrict: String?,
    val country: String?,
    val displayName: String?,
    val airportName: String?,
    val countryCode: String?,
    val adminDistrictCode: String?,
    val disputedArea: Boolean?,
    val ianaTimeZone: String?,
    val type: String?,
    val locale: Locale?,
    val locId: String?,
    val iataCode: String?,
    val icaoCode: String?
)
