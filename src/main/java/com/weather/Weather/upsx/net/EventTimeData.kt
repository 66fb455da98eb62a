/*
 * Serializable date-and-hour value that Gson maps to and from the capitalised keys Year, Month,
 * Day and Hour.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EventTimeData(
    @SerializedName("Year") val year: Int,
    @SerializedName("Month") val month: Int,
    @SerializedName("Day") val day: Int,
    @SerializedName("Hour") val hour: Int
) : Serializable
