/*
 * Declares the data model for a convective warning card module in a server-driven UI description.
 * The seven underscore fields implement SduiNodeDefinition and have defaults. The map
 * configuration is required, and the tap actions are optional.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.MapConfig
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Tells Moshi to serialize this class with its own dedicated adapter class instead of reflection.
 */
@JsonClass(generateAdapter = true)
public data class ConvectiveWarningCardModuleAdapter(
	public override val _type: String = "Module:Convective Warning Card",
	public override val _id: String = "unknown",
	public override val _name: String = "unknown",
	public override val _impl: String = "client",
	public override val _analyticsName: String? = null,
	public override val _analyticsEvents: ImmutableMap<String,
    Boolean>? = null,
	public override val _viewData: ImmutableMap<String,
    ImmutableMap<String, String>>? = null,
	public val mapConfig: MapConfig,
	public val action: Action?,
	public val onDataTap: ImmutableList<Action>?,
) : SduiNodeDefinition
