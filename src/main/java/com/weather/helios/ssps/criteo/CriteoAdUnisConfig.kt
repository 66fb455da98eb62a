/*
 * Holds Criteo ad units keyed by string, defaulting to an empty map.
 */
package com.weather.helios.ssps.criteo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CriteoAdUnisConfig(val criteoAdUnits: Map<String, CriteoAdUnit> = emptyMap())
