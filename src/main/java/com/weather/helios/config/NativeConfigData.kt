/*
 * Lists excluded native slots read from JSON, and is empty when the key is missing.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NativeConfigData(
    @param:Json(name = "excludedNativeSlots")
    val excludedNativeSlots: List<String> = emptyList()
)
