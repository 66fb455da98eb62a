/*
 * Immutable serializable holder of eight optional settings, each nullable and defaulting to null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Since every property has a default, decoding accepts input with any keys missing and leaves
 * those fields null.
 */
@Serializable
data class TropicalBentoCardParams(
    val language: String? = null,
    val units: String? = null,
    val viewedGeocode: String? = null,
    val overrideStormId: String? = null,
    val viewedPlaceId: String? = null,
    val limitDistance: Int? = null,
    val extendedLimitDistance: Int? = null,
    val stormFilter: String? = null,
)
