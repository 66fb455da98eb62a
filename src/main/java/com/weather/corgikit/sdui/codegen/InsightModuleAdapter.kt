/*
 * Holds the data for one insight module node. The seven underscore-prefixed properties implement
 * SduiNodeDefinition and carry defaults, boldText is required, and types, insightText, style and
 * onTapActions may be null. The @JsonClass annotation asks Moshi to supply a matching adapter.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.insight.InsightStyle

@JsonClass(generateAdapter = true)
data class InsightModuleAdapter(
    override val _type: String = "Module:Insight",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: kotlinx.collections.immutable.ImmutableMap<String, Boolean>? = null,
    override val _viewData: kotlinx.collections.immutable.ImmutableMap<String, kotlinx.collections.immutable.ImmutableMap<String, String>>? = null,
    val types: kotlinx.collections.immutable.ImmutableList<String>?,
    val boldText: String,
    val insightText: String?,
    val style: InsightStyle?,
    val onTapActions: kotlinx.collections.immutable.ImmutableList<com.weather.corgikit.sdui.actions.Action>?,
) : SduiNodeDefinition
