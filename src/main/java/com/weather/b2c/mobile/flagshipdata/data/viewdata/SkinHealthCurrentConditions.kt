/*
 * Holds a serializable snapshot of current conditions; every property is nullable and defaults to
 * null, so a payload missing any key still decodes.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * The Double fields are decoded by LenientNullableDoubleSerializer instead of the built-in Double
 * serializer, while the String fields use standard decoding.
 */
@Serializable
data class SkinHealthCurrentConditions(
    val currentDaypart: String? = null,
    @Serializable(with = LenientNullableDoubleSerializer::class)
    val temperature: Double? = null,
    @Serializable(with = LenientNullableDoubleSerializer::class)
    val tempHigh: Double? = null,
    @Serializable(with = LenientNullableDoubleSerializer::class)
    val tempLow: Double? = null,
    @Serializable(with = LenientNullableDoubleSerializer::class)
    val uvIndex: Double? = null,
    val uvDescription: String? = null,
    @Serializable(with = LenientNullableDoubleSerializer::class)
    val dewPoint: Double? = null,
    val dewPointTerm: String? = null,
    @Serializable(with = LenientNullableDoubleSerializer::class)
    val windSpeed: Double? = null,
    val windSpeedTerm: String? = null,
    val aqiCategory: String? = null
)
