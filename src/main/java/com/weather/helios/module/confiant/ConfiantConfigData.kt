package com.weather.helios.module.confiant

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * [propertyId] Confiant propertyId.
 * [callbackDelaySeconds] The amount of time to wait before checking for the Confiant SDK callback.
 * [adRetryLimit] The max amount of times a Failed Ad request should fire.
 */
@JsonClass(generateAdapter = true)
data class ConfiantConfigData(
    @Json(name = "propertyId") val propertyId: String = "",
    @Json(name = "callbackDelaySeconds") val callbackDelaySeconds: Int = 1,
    @Json(name = "adRetryLimit") val adRetryLimit: Int = 1,
)
