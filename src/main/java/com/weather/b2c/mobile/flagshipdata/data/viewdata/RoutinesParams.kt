/*
 * Bundles five optional text values into one data class that kotlinx.serialization can encode and
 * decode.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so input with missing keys still decodes.
 */
@Serializable
data class RoutinesParams(
    val activity: String? = null,
    val geocode: String? = null,
    val startson: String? = null,
    val durationmin: String? = null,
    val units: String? = null
)
