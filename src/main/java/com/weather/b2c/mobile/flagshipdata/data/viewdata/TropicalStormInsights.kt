package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * The insight texts of one tropical storm and their valid time (epoch seconds). Every property
 * defaults to null.
 */
@Serializable
data class TropicalStormInsights(
    val insightType: String? = null,
    val insightText: String? = null,
    val insightTextLong: String? = null,
    val insightHeadline: String? = null,
    val insightValidTimeUtc: Long? = null,
)
