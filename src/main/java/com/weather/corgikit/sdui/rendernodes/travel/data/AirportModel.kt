/*
 * Holds one airport's name, address, IATA and ICAO codes, coordinates and searched or tracked
 * flags as a Moshi-serializable record.
 */
package com.weather.corgikit.sdui.rendernodes.travel.data

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

/**
 * createdDate defaults to the current time in epoch milliseconds each time an instance is built
 * without it, and trackDate is the only mutable field.
 */
@JsonClass(generateAdapter = true)
data class AirportModel(
    val id: Long = 0,
    val name: String,
    val nickName: String?,
    val address: String,
    val iataCode: String,
    val icaoCode: String,
    val countryCode: String,
    val latitude: Double,
    val longitude: Double,
    val timezone: String?,
    val isSearched: Boolean,
    val isTracked: Boolean,
    val city: String? = null,
    val adminDistrict: String? = null,
    val adminDistrictCode: String? = null,
    val country: String? = null,
    val placeId: String? = null,
    var trackDate: DateISO8601? = null,
    val createdDate: Long = DateISO8601().toEpochMilliseconds()
)
