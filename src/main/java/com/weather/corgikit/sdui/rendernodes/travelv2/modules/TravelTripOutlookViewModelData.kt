package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * Parameters for [TravelTripOutlookViewModel]. [selectedTripId] comes from the navigation param.
 */
data class TravelTripOutlookViewModelData(
    override val id: String,
    val selectedTripId: String? = null,
    val end: TravelFlightEnd = TravelFlightEnd.Departure,
    val showsRoute: Boolean = false,
    val legIndex: Int? = null,
) : SduiViewModelData
