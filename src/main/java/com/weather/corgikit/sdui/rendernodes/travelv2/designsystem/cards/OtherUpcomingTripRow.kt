package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards

import com.weather.upsx.model.JourneyLabel
import kotlinx.collections.immutable.ImmutableList

/**
 * Row data for another upcoming trip
 * */
data class OtherUpcomingTripRow(
    val id: String,
    val title: String?,
    val iataCodes: ImmutableList<String>,
    val dates: String?,
    val isOneWay: Boolean,
    val contentDescription: String,
    val journeyLabel: JourneyLabel? = null,
)
