package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * Parameters for [TravelTripOptionsViewModel].
 */
data class TravelTripOptionsViewModelData(
    override val id: String,
    val selectedTripId: String? = null,
    val tripName: String? = null,
) : SduiViewModelData
