/*
 * Carries UID2 client settings (app name, subscription ID, server public key and a timeout in
 * milliseconds), each with a default for a missing JSON key.
 */
package com.weather.helios.module.uid2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UID2ConfigData(
    @Json(name = "appName") val appName: String = "unknown",
    @Json(name = "subscriptionID") val subscriptionID: String = "",
    @Json(name = "serverPublicKey") val serverPublicKey: String = "",
    @Json(name = "timeoutInMs") val timeoutInMs: Long = 1000
)
