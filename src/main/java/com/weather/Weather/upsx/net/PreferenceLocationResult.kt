/*
 * One saved location from a preference response, read by Gson from lowercase keys, with placeID
 * mapped to placeId.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class PreferenceLocationResult(
    @SerializedName("coordinate")
    val coordinate: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("placeID")
    val placeId: String,
    @SerializedName("position")
    val position: Int
)
