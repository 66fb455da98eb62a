package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

/**
 * The temperature part of a custom alert's conditions, as sent to UPSx; the keys are capitalised
 * like those of its sibling parts (Precip, Wind). Temperature bounds are Int.
 */
data class Temp(
    @SerializedName("IsActive")
    val isActive: Boolean,
    @SerializedName("MaxTemp")
    val maxTemp: Int,
    @SerializedName("MinTemp")
    val minTemp: Int
)
