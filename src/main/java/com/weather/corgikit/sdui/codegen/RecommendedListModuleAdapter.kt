/*
 * Describes the "Module:Recommended List" node read from server-driven UI JSON, with fixed
 * defaults for the shared node metadata, the display text, and action lists for edit, trip and
 * airport taps.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi's generated adapter fills in the constructor defaults when keys are missing. Because title
 * and popular are non-null with no default, a payload without them fails to parse.
 */
@JsonClass(generateAdapter = true)
data class RecommendedListModuleAdapter(
    override val _type: String = "Module:Recommended List",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val title: String,
    val popular: String,
    val edit: String?,
    val onEditTap: ImmutableList<Action>?,
    val onAddTripTap: ImmutableList<Action>?,
    val onTripDetailsTap: ImmutableList<Action>?,
    val onAddAirportTap: ImmutableList<Action>?,
    val onAirportDetailsTap: ImmutableList<Action>?
) : SduiNodeDefinition
