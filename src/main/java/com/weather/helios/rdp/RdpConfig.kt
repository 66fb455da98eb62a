/*
 * Immutable configuration record with a name, on/off flag and optional feature.
 */
package com.weather.helios.rdp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RdpConfig(
        val name: String = "unknown",
        val enabled: Boolean = false,
        val config: RdpFeature? = null
)
