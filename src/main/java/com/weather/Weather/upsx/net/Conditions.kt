/*
 * Nullable Precip, Temp and Wind parts; Gson leaves each null when its key is absent.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class Conditions(

    @SerializedName("Precip")
    val precip: Precip?,

    @SerializedName("Temp")
    val temp: Temp?,

    @SerializedName("Wind")
    val wind: Wind?
)
