/*
 * Nested Moshi config with one tag, empty when the key is absent.
 */
package com.weather.helios.module.Iqvia

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IqviaConfigData(
    @Json(name = "tag") val tag: String = ""
)
