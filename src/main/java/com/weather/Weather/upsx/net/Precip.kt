/*
 * Gson-mapped precipitation setting with an active flag and a min–max chance range, which
 * PrecipEvent converts into.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class Precip(
    @SerializedName("IsActive")
    val isActive: Boolean,
    @SerializedName("MaxChance")
    val maxChance: Int,
    @SerializedName("MinChance")
    val minChance: Int
)
