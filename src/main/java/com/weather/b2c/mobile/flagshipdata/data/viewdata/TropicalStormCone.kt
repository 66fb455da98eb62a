/*
 * Decodes a storm cone object that holds a type tag and a list of features.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to null, and the list itself may hold null entries.
 */
@Serializable
public data class TropicalStormCone(
    @SerialName("type")
    public val type: String? = null,
    @SerialName("features")
    public val features: List<TropicalStormConeFeature?>? = null,
)
