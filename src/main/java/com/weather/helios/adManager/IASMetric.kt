/*
 * Holds four integer metrics, each defaulting to -1 when not given.
 */
package com.weather.helios.adManager

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IASMetric(
    val piv: Int = -1,
    val obst: Int = -1,
    val pingTime: Int = -1,
    val time: Int = -1
)
