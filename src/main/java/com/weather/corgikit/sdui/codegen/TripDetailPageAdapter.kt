package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * SDUI node definition for the trip detail page: content slots for each trip state
 * plus the action lists the page can trigger.
 */
@JsonClass(generateAdapter = true)
data class TripDetailPageAdapter(
    override val _type: String = "Page:Trip Detail",

    // Base SDUI node fields
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,


    // Content slots per trip state
    val noFlightPreview: ImmutableList<SduiNodeDefinition>? = null,
    val noFlight: ImmutableList<SduiNodeDefinition>? = null,
    val upcoming: ImmutableList<SduiNodeDefinition>? = null,
    val upcomingDeparting: ImmutableList<SduiNodeDefinition>? = null,
    val upcomingArriving: ImmutableList<SduiNodeDefinition>? = null,
    val activeDeparting: ImmutableList<SduiNodeDefinition>? = null,
    val activeArriving: ImmutableList<SduiNodeDefinition>? = null,
    val arrived: ImmutableList<SduiNodeDefinition>? = null,
    val layover: ImmutableList<SduiNodeDefinition>? = null,

    // Action configs
    val registrationAction: ImmutableList<Action>? = null,
    val datesAction: ImmutableList<Action>? = null,
    val optionsAction: ImmutableList<Action>? = null,
    val editNameAction: ImmutableList<Action>? = null,
    val flightAction: ImmutableList<Action>? = null,
    val tripDetailAction: ImmutableList<Action>? = null,
) : SduiNodeDefinition
