/*
 * Declares the server-driven UI node for the convective insight module, which its generated Moshi
 * adapter reads from JSON.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.MapConfig
import kotlinx.collections.immutable.ImmutableMap

/**
 * Every property has a default, so a JSON object that lacks any of them still builds, and the four
 * underscored strings fall back to fixed placeholder values.
 */
@JsonClass(generateAdapter = true)
data class ConvectiveInsightModuleAdapter(
    override val _type: String = "Module:Convective Insight",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val action: Action? = null,
    val mapConfig: MapConfig? = null,
) : SduiNodeDefinition
