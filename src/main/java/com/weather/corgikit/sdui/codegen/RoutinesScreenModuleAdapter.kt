/*
 * Declares the routine detail page node for server-driven UI. It is an SduiNodeDefinition whose
 * type defaults to the routine detail layout, with a required nav bar and feed and optional edit
 * actions.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates the matching JSON adapter for this class.
 */
@JsonClass(generateAdapter = true)
data class RoutinesScreenModuleAdapter(
    override val _type: String = "Page:Routine Detail Layout",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val navBar: SduiNodeDefinition,
    val feed: SduiNodeDefinition,
    val editAction: ImmutableList<Action>? = null,
) : SduiNodeDefinition
