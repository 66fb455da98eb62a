/*
 * Module settings parsed by Moshi; any key missing from the JSON keeps its default, so an absent
 * enabled flag reads as false.
 */
package com.weather.helios.module.transUnion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransUnionConfig(
    @Json(name = "name") val name: String = "",
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "config") val config: TransUnionConfigData = TransUnionConfigData(),
)
