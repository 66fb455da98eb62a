/*
 * Five nullable Doubles, one per hour span; none is required.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NextHours(
    val next12Hour: Double?,
    val next24Hour: Double?,
    val next36Hour: Double?,
    val next48Hour: Double?,
    val next72Hour: Double?,
)
