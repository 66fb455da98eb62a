/*
 * Feature settings holding one string, with a fallback value when absent.
 */
package com.weather.helios.rdp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RdpFeature(
        val rdp: String = "rdpconfig.not.config"
  )
