/*
 * Gson update body for preferences: optional locale, locations and unit with lowercase keys and,
 * unlike PreferencePayload, no user ID.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName
import com.weather.Weather.ups.UpsxLocation

data class PreferenceUpdatePayload(
    @SerializedName("locale")
    val locale: String?,
    @SerializedName("locations")
    val locations: List<UpsxLocation>?,
    @SerializedName("unit")
    val unit: String?
)
