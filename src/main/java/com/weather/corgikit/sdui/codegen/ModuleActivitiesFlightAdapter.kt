package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Module adapter mapped from `Module:Activities Flights`.
 */
@JsonClass(generateAdapter = true)
public data class ModuleActivitiesFlightAdapter(
    override val _type: String = "Module:Activities Flights",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val id: String = "",
    val type: String = "",
    @Json(name = "activityAction")
    val onRoutineDetailTap: ImmutableList<Action>? = null,
    val flightAction: ImmutableList<Action>? = null,
    val searchAction: ImmutableList<Action>? = null,
    val calendarAction: ImmutableList<Action>? = null,
) : SduiNodeDefinition
