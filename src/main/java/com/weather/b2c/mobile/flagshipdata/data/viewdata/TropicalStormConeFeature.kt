/*
 * Decodes one cone feature, pairing its type tag with an optional storm geometry.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so payloads missing either key still decode.
 */
@Serializable
public data class TropicalStormConeFeature(
    @SerialName("type")
    public val type: String? = null,
    @SerialName("geometry")
    public val geometry: TropicalStormGeometry? = null,
)
