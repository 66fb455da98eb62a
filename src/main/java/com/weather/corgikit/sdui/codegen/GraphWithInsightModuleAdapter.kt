/*
 * Holds a server-driven UI definition for a graph module with an insight, which Moshi builds from
 * JSON through the adapter its annotation generates.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.breathing.CategoryIndexRange
import com.weather.corgikit.sdui.rendernodes.graphs.GovernmentAlert
import com.weather.corgikit.sdui.rendernodes.graphs.GraphType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * The underscore fields fulfil SduiNodeDefinition and fall back to their defaults when missing
 * from the JSON. graphTypes is non-null and has no default, so the generated adapter rejects JSON
 * that lacks it. The nullable fields without defaults become null when missing.
 */
@JsonClass(generateAdapter = true)
data class GraphWithInsightModuleAdapter(
    override val _type: String = "Module:Graph with Insight Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val graphTypes: ImmutableList<GraphType>,
    val initiallySelectedIndex: Int?,
    val scale: Map<String, List<CategoryIndexRange>>?,
    val yScaleValues: Map<String, List<String>>?,
    val insightTitle: String?,
    val hasTabs: Boolean?,
    val hasCurrentCircularBackground: Boolean?,
    val selectedOptionBackgroundColor: String?,
    val onGovernmentAlertTap: GovernmentAlert?,
    val xAxisTitle: String?,
) : SduiNodeDefinition
