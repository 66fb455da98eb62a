/*
 * Holds the server-driven UI settings for a breakdown forecast card, parsed from JSON by Moshi. It
 * carries the identity and analytics fields that SduiNodeDefinition requires, plus the card's
 * colors, titles, data points and axis labels.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates the JSON adapter for this class at compile time. Only the underscore fields have
 * fallback values when the JSON leaves them out; every display field has no default and may be
 * null.
 */
@JsonClass(generateAdapter = true)
data class BreakdownForecastCardAdapter(
    override val _type: String = "Module:Breakdown Forecast Card",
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
    val dataPointsColors: ImmutableMap<String, String>?,
    val titleColor: String?,
    val donutTextColor: String?,
    val dataPoints: ImmutableList<String>?,
    val dialTextColor: String?,
    val footerTextColor: String?,
    val barChartTitle: String?,
    val donutBackgroundColor: String?,
    val xAxis: ImmutableList<String>?
) : SduiNodeDefinition
