/*
 * Describes one server-driven UI node: seven underscore-prefixed fields required by
 * SduiNodeDefinition, each with a default, plus a required mapConfig and two optional action
 * lists. Moshi reads and writes it through WinterStormModuleAdapterJsonAdapter.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.MapConfig
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * mapConfig, onCardTap and onDataTap have no defaults, so every construction path must pass them
 * explicitly.
 */
@JsonClass(generateAdapter = true)
public data class WinterStormModuleAdapter(
    override val _type: String = "Module:Winter Storm Bento Card",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    public val mapConfig: MapConfig,
    public val onCardTap: ImmutableList<Action>?,
    public val onDataTap: ImmutableList<Action>?,
) : SduiNodeDefinition
