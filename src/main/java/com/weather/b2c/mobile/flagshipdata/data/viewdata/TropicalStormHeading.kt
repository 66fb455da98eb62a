/*
 * Decodes a storm's movement from snake_case JSON keys, and every field defaults to null so that
 * missing keys still decode.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Speed is read as a Long, so a fractional JSON value fails to decode.
 */
@Serializable
data class TropicalStormHeading(
    @SerialName("storm_dir") val stormDir: String? = null,
    @SerialName("storm_dir_cardinal") val stormDirCardinal: String? = null,
    @SerialName("storm_spd") val stormSpeed: Long? = null,
)
