/*
 * Serializable window with start and end labels, three Double scores and a list of BestTime
 * entries, where both the list and each entry may be null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class BestTimeWindow(
    val start: String? = null,
    val end: String? = null,
    val mean: Double? = null,
    val avg: Double? = null,
    val worst: Double? = null,
    val hours: List<BestTime?>? = null,
)
