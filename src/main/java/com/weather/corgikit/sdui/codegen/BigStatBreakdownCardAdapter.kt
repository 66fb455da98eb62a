/*
 * Describes one server-driven UI module, a big stat breakdown card, as a Moshi-parsed data class
 * whose fields carry colors, titles, data points and axis labels for the card's dial, donut, bar
 * chart and footer, alongside the shared node fields that every SduiNodeDefinition exposes.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates this class's JSON adapter; when the JSON omits an underscore-prefixed node
 * field, its Kotlin default fills it, so _type falls back to this card's module name. The
 * card-specific fields have no defaults, and all of them are nullable.
 */
@JsonClass(generateAdapter = true)
data class BigStatBreakdownCardAdapter(
    override val _type: String = "Module:Big Stat Breakdown Card",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val backgroundColor: String?,
    val dialProgressColor: String?,
    val dialTitle: String?,
    val lineColor: String?,
    val donutTitle: String?,
    val donutSubtitle: String?,
    val footerPrefix: String?,
    val dataPointsColors: ImmutableMap<String, String?>?,
    val titleColor: String?,
    val donutTextColor: String?,
    val dataPoints: ImmutableList<String?>?,
    val dialTextColor: String?,
    val footerTextColor: String?,
    val barChartTitle: String?,
    val donutBackgroundColor: String?,
    val xAxis: ImmutableList<String?>?,
) : SduiNodeDefinition
