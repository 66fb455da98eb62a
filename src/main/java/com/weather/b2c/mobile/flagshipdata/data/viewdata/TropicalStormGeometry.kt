/*
 * Decodes a storm geometry's type and coordinates, keeping coordinates as raw JSON so that nested
 * arrays of any depth still parse.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class TropicalStormGeometry(
    val type: String? = null,
    val coordinates: JsonElement? = null,
)
