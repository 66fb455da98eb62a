/*
 * Serializable pair of an hour label and a score; absent JSON fields become null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class BestTime(
    val hour: String? = null,
    val score: Double? = null,
)
