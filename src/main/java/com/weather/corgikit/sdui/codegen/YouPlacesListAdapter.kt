/*
 * Describes the "You Places List" server-driven UI node as an SduiNodeDefinition, with a default
 * for every property so a node can be built from partial data.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates this class's adapter, which maps editAction to the editPlacesAction JSON key.
 */
@JsonClass(generateAdapter = true)
data class YouPlacesListAdapter(
	override val _type: String = "Module:You Places List",
	override val _id: String = "unknown",
	override val _name: String = "unknown",
	override val _impl: String = "client",
	override val _analyticsName: String? = null,
	override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
	override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
	@Json(name = "editPlacesAction") val editAction: ImmutableList<Action>? = null
):SduiNodeDefinition
