/*
 * Describes a named UID2 toggle with nested settings; each property takes its default when its
 * JSON key is absent.
 */
package com.weather.helios.module.uid2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UID2Config(
    @Json(name = "name") val name: String = "unknown",
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "config") val config: UID2ConfigData = UID2ConfigData()
)
