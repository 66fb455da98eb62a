/*
 * Holds a map of nullable strings; Moshi generates its JSON adapter.
 */
package com.weather.helios.module.sunTargeting

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdTargetingParametersConfig(
  var data: Map<String, String?> = emptyMap(),
)
