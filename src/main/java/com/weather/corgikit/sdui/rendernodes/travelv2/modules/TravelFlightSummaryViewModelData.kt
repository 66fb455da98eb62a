package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * Identifies a flight summary view model instance by module id, selected trip, flight end and leg index.
 */
data class TravelFlightSummaryViewModelData(
    override val id: String,
    val selectedTripId: String? = null,
    val end: TravelFlightEnd = TravelFlightEnd.Departure,
    val legIndex: Int? = null,
) : SduiViewModelData
