package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

/**
 * The registration of a new account for this device's endpoint.
 */
data class SignUpPayload(
    val email: String,
    val password: String,
    val endpointId: String,
    val firstName: String?,
    val gender: String,
    val appId: String,
    @SerializedName("version")
    val appVersion: String,
)
