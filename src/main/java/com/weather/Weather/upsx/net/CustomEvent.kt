/*
 * Mirrors a custom event's JSON shape, with Gson mapping the capitalized keys given by each
 * SerializedName onto these camelCase properties.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class CustomEvent(
    @SerializedName("Conditions")
    val conditions: Conditions,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Repeater")
    val repeater: Repeater?,
    @SerializedName("StartsAt")
    val startsAt: StartsAt,
    @SerializedName("User")
    val user: String
)
