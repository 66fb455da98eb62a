package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

/**
 * The data partners the user's data may be shared with, for the app version that sends them.
 */
data class SubmitPartnersPayload(
    val partners: List<Any>?,
    @SerializedName("version")
    val appVersion: String,
)
