/*
 * Eight optional integer thresholds named one through eight, each of which may be absent on its
 * own.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SnowProbabilisticExceedThresholds(
    val one: Int?,
    val two: Int?,
    val three: Int?,
    val four: Int?,
    val five: Int?,
    val six: Int?,
    val seven: Int?,
    val eight: Int?
)
