/*
 * Holds one breakdown card's labels, colors, data points and axis values as an immutable value
 * with no logic of its own.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Every property is nullable with no default, so each must be passed explicitly; generated equals
 * and copy cover all sixteen.
 */
data class BreakdownCard(
    val backgroundColor: String?,
    val dialProgressColor: String?,
    val dialTitle: String?,
    val lineColor: String?,
    val donutSubtitle: String?,
    val donutTitle: String?,
    val footerPrefix: String?,
    val dataPointsColors: ImmutableMap<String, String>?,
    val titleColor: String?,
    val donutTextColor: String?,
    val dataPoints: ImmutableList<String>?,
    val dialTextColor: String?,
    val footerTextColor: String?,
    val barChartTitle: String?,
    val donutBackgroundColor: String?,
    val xAxis: ImmutableList<String>?,
)
