package com.weather.helios.module.liveramp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys absent from the JSON take these defaults, so a missing "enabled" leaves the feature off.
 */
@JsonClass(generateAdapter = true)
data class LiveRampConfig(
    @Json(name = "name") val name: String = "unknown",
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "config") val config: LiveRampConfigData = LiveRampConfigData()
)
