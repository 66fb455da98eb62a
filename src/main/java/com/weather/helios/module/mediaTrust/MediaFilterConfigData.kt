/*
 * Settings of a media filter parsed from JSON: a token, a debug switch and two counts, each taking
 * its default when its key is absent.
 */
package com.weather.helios.module.mediaTrust

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaFilterConfigData(
    @Json(name = "token")
    val token: String = "",
    @Json(name = "debugMode")
    val debugMode: Boolean = false,
    @Json(name = "callbackDelaySeconds")
    val callbackDelaySeconds: Int = 1,
    @Json(name = "adRetryLimit")
    val adRetryLimit: Int = 1
)
