/*
 * Wind alert threshold: an active flag plus a float speed range, with capitalized JSON keys.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class Wind(
    @SerializedName("IsActive")
    val isActive: Boolean,
    @SerializedName("MaxSpeed")
    val maxSpeed: Float,
    @SerializedName("MinSpeed")
    val minSpeed: Float
)
