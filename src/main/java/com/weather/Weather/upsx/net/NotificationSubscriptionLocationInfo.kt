/*
 * Describes a subscription's location for Gson: an optional point, plain latitude and longitude,
 * and an optional time zone and region codes.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

/**
 * Only latitude and longitude have non-nullable types; as primitive doubles, they come out as 0.0
 * when Gson finds no matching key.
 */
data class NotificationSubscriptionLocationInfo(
        @field:SerializedName("Point")
        val point: LocationPoint?,

        @field:SerializedName("Latitude")
        val lat: Double,

        @field:SerializedName("Longitude")
        val lon: Double,

        @field:SerializedName("TimeZone")
        val timezone: String?,

        @field:SerializedName("AdminDistrictCode")
        val adminDistrictCode: String?,

        @field:SerializedName("PostalKey")
        val postalKey: String?,

        @field:SerializedName("DmaID")
        val dmaId: String?,

        @field:SerializedName("CountryCode")
        val countryCode: String?,

        @field:SerializedName("ZoneID")
        val zoneId: String?
)
