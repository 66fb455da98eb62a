/*
 * Holds one graph's settings, decoded from JSON by a Moshi-generated adapter; absent fields take
 * the defaults below, except barColors, which has none and must be present.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The adapter maps the JSON key "y-axis" to yAxis; a graph with no style key renders as
 * GraphStyle.Bar with barSpacing 39.0.
 */
@JsonClass(generateAdapter = true)
data class GraphType(
    @Json(name = "y-axis") val yAxis: ImmutableList<String> = persistentListOf(),
    val name: GraphName = GraphName.Unknown,
    val barSpacing: Double = 39.0,
    val insightType: String? = null,
    val insightText: InsightText? = null,
    val barColors: Map<String, String>,
    val pillLabel: String = "",
    val pillLabelSub: String = "",
    val style: GraphStyle = GraphStyle.Bar
)
