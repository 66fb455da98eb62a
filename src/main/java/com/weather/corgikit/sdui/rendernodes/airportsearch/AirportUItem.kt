/*
 * Holds one airport as shown in airport search results and turns it into an AirportModel, with
 * tracked and searched flags supplied by the caller.
 */
package com.weather.corgikit.sdui.rendernodes.airportsearch

import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel

/**
 * The fields formattedName, showFormattedName and showAddress stay on this item only, and the
 * optional place fields default to null when a result lacks them.
 */
data class AirportUItem(
    val name: String,
    val formattedName: String,
    val showFormattedName: Boolean,
    val address: String,
    val showAddress: Boolean,
    val iataCode: String,
    val icaoCode: String,
    val countryCode: String,
    val latitude: Double,
    val longitude: Double,
    val timezone: String? = null,
    val nickName: String? = null,
    val city: String? = null,
    val adminDistrict: String? = null,
    val adminDistrictCode: String? = null,
    val country: String? = null,
    val placeId: String? = null
) {
    /**
     * Both flags come from the caller, not from this item, so the same item can produce either a
     * tracked or an untracked model.
     */
    fun mapToAirportModel(isTracked: Boolean, isSearched: Boolean): AirportModel {
        return AirportModel(
            name = name,
            nickName = nickName,
            address = address,
            city = city,
            adminDistrict = adminDistrict,
            adminDistrictCode = adminDistrictCode,
            country = country,
            iataCode = iataCode,
            icaoCode = icaoCode,
            countryCode = countryCode,
            latitude = latitude,
            longitude = longitude,
            timezone = timezone,
            isTracked = isTracked,
            isSearched = isSearched,
            placeId = placeId
        )
    }
}
