/*
 * Describes a named background-placeholder setting that can be switched on or off, with nested
 * settings. Every field has a default, so missing JSON keys still parse.
 */
package com.weather.helios.backgroundPlaceholder

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackgroundPlaceholderConfig(
    @Json(name = "name")
    val name: String = "unknown",
    @Json(name = "enabled")
    val enabled: Boolean = false,
    @Json(name = "config")
    val config: BackgroundPlaceholderConfigData = BackgroundPlaceholderConfigData()
)
