/*
 * Carries an optional language and geocode pair as a kotlinx.serialization data class.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding succeed when either field is missing.
 */
@Serializable
data class HeadlineAlertsParams(
    val language: String? = null,
    val geocode: String? = null
)
