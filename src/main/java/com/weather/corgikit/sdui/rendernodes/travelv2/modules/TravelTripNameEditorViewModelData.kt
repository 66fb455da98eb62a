package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * Identity for [TravelTripNameEditorViewModel], keyed by the module id and the selected trip id.
 */
data class TravelTripNameEditorViewModelData(
    override val id: String,
    /**
     * `selectedTripId` from the route navigation parameters, or null when none is set.
     */
    val selectedTripId: String? = null,
) : SduiViewModelData
