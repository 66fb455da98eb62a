/*
 * Credential login body; Gson writes the keys Email, Password, EndpointID and appId, and writes
 * version under its own name.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class LoginUserPayload(
    @SerializedName("Email") val email: String,
    @SerializedName("Password") val password: String,
    @SerializedName("EndpointID") val endpointId: String,
    @SerializedName("appId") val appId: String,
    val version: String
)
