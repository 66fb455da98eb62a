/*
 * Bundles five optional values into one serializable data class, each defaulting to null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any key is missing.
 */
@Serializable
data class ProbabilisticSnowfallForecastParams(
    val viewedGeocode: String? = null,
    val viewedPlaceId: String? = null,
    val deviceLanguage: String? = null,
    val upsxUnitsPreference: String? = null,
    val isToday: Boolean? = null,
)
