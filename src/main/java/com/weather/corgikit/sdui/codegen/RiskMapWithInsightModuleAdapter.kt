/*
 * Holds the fields of one server-driven UI node for the risk map with insight module, as read from
 * JSON by a Moshi-generated adapter, and exposes them through SduiNodeDefinition.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.MapConfig
import kotlinx.collections.immutable.ImmutableMap

/**
 * Keys with defaults may be absent from the JSON. riskColors, riskLevels and mapConfig have no
 * default and are non-null, so the generated adapter fails when any of them is missing or null.
 */
@JsonClass(generateAdapter = true)
data class RiskMapWithInsightModuleAdapter(
    override val _type: String = "Module:Risk Map with Insight",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val mapType: String?,
val textColor: String?,
val riskColors: Map<String, String>,
val riskLevels: List<String>,
val watsonIcon: String?,
val forecastTitle: String?,
val labelTextColor: String?,
val forecastTimeline: String?,
val hasWatsonInsight: String?,
val selectedLabelTextColor: String?,
val selectedLabelBackgroundColor: String?,
val mapConfig: MapConfig
) : SduiNodeDefinition
