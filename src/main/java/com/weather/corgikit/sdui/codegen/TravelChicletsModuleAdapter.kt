/*
 * Defines the server-driven UI node for a flight chiclets module, which Moshi builds from JSON.
 * Each chiclet pairs an optional label with an optional list of actions, and every property has a
 * default.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi's code generation builds the adapter for this class, and absent JSON keys take the
 * defaults, so an empty object yields _id "unknown" and null chiclets.
 */
@JsonClass(generateAdapter = true)
data class TravelChicletsModuleAdapter(
    override val _type: String = "Module:Flight Chiclets",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val end: String? = null,
    val flightStatusLabel: String? = null,
    val flightStatusAction: ImmutableList<Action>? = null,
    val airportWeatherRiskLabel: String? = null,
    val airportWeatherRiskAction: ImmutableList<Action>? = null,
    val averageFlightDelayLabel: String? = null,
    val delaysAction: ImmutableList<Action>? = null,
    val turbulenceLabel: String? = null,
    val turbulenceAction: ImmutableList<Action>? = null
) : SduiNodeDefinition
