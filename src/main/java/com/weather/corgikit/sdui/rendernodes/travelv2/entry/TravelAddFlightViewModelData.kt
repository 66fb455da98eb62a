package com.weather.corgikit.sdui.rendernodes.travelv2.entry

import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * View model data for the "Add Flight" flow: the destination [placeId], the
 * [tripName] and, optionally, the [selectedTripId] (null by default).
 */
public data class TravelAddFlightViewModelData(
    override val id: String,
    val placeId: String,
    val tripName: String,
    val selectedTripId: String? = null,
) : SduiViewModelData
