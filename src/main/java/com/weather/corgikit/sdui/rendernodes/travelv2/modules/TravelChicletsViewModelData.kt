/*
 * Carries the SduiViewModelData id plus an optional trip, leg and flight-end selection; every
 * field but id has a default, with Departure as the end.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.viewmodel.SduiViewModelData

data class TravelChicletsViewModelData(
    override val id: String,
    val selectedTripId: String? = null,
    val end: TravelFlightEnd = TravelFlightEnd.Departure,
    val legIndex: Int? = null,
    val reuseResolvedReadings: Boolean = false,
) : SduiViewModelData
