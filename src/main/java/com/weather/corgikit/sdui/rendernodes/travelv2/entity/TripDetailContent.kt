package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.collections.immutable.ImmutableList

/**
 * Per-slot content for the trip detail view. Each field is a list of SDUI node
 * definitions for one trip state; a null field means no content for that state.
 */
data class TripDetailContent(
    val noFlightPreview: ImmutableList<SduiNodeDefinition>? = null,
    val noFlight: ImmutableList<SduiNodeDefinition>? = null,
    val upcoming: ImmutableList<SduiNodeDefinition>? = null,
    val upcomingDeparting: ImmutableList<SduiNodeDefinition>? = null,
    val upcomingArriving: ImmutableList<SduiNodeDefinition>? = null,
    val activeDeparting: ImmutableList<SduiNodeDefinition>? = null,
    val activeArriving: ImmutableList<SduiNodeDefinition>? = null,
    val arrived: ImmutableList<SduiNodeDefinition>? = null,
    val layover: ImmutableList<SduiNodeDefinition>? = null,
)
