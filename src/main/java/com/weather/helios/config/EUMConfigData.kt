/*
 * Holds the ad key-value include lists. A missing key list defaults to WeatherFx.WEATHERFX_KVS,
 * and a missing value list defaults to an empty list.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weather.helios.module.weatherfx.WeatherFx

@JsonClass(generateAdapter = true)
data class EUMConfigData(
    @Json(name = "includeAdKvsKeys") val kvsKeyConfig: List<String> = WeatherFx.WEATHERFX_KVS,
    @Json(name = "includeAdKvsValues") val kvsValueConfig: List<String> = emptyList()
)
