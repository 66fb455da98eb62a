/*
 * Defines the module model for server-driven UI that Moshi builds through a generated adapter.
 * Metadata fields fall back to placeholder values when they are absent, and the three tap fields
 * hold lists of actions.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * title has no default, so every construction must pass it, although null is allowed.
 */
@JsonClass(generateAdapter = true)
data class HealthAllergyTodayPollenSpeciesModuleAdapter(
    override val _type: String = "Module:Health Allergy Today Pollen Species",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val title: String?,
    val onTreeTapped: ImmutableList<Action>? = null,
    val onGrassTapped: ImmutableList<Action>? = null,
    val onRagweedTapped: ImmutableList<Action>? = null
) : SduiNodeDefinition
