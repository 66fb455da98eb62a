/*
 * Gson-read preference response with lowercase keys, in which locale, unit and user ID are
 * nullable.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class PreferenceResult(
    @SerializedName("locale")
    val locale: String?,
    @SerializedName("locations")
    val locations: List<PreferenceLocationResult> = emptyList(),
    @SerializedName("unit")
    val unit: String?,
    @SerializedName("userID")
    val userId: String?
)
