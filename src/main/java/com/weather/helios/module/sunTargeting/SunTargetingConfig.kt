/*
 * Holds a named on/off switch with its settings; because every property has a default, an empty
 * JSON object yields name "unknown", disabled and default settings.
 */
package com.weather.helios.module.sunTargeting

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SunTargetingConfig(
    // @formatter:off
    @Json(name = "name"    ) val name    : String = "unknown",
    @Json(name = "enabled" ) val enabled : Boolean = false,
    @Json(name = "config"  ) val config  : SunTargetingConfigData = SunTargetingConfigData()

    // @formatter:on
)
