/*
 * Gson request body: a required user ID plus optional locale, locations and unit.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName
import com.weather.Weather.ups.UpsxLocation

data class PreferencePayload(
    @SerializedName("Locale")
    val locale: String?,
    @SerializedName("Locations")
    val locations: List<UpsxLocation>?,
    val unit: String?,
    @SerializedName("UserID")
    val userId: String
)
