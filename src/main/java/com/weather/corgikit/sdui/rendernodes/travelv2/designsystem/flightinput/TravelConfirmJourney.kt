package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.runtime.Immutable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * One flight being confirmed. [layovers] holds one entry per intermediate
 * hop of a connecting flight and is empty for a direct flight.
 */
@Immutable
data class TravelConfirmJourney(
    val departureName: String?,
    val departureCode: String?,
    val arrivalName: String?,
    val arrivalCode: String?,
    val dateLabel: String?,
    val departsLabel: String?,
    val arrivesLabel: String?,
    val layovers: ImmutableList<TravelConfirmLayover> = persistentListOf(),
)
