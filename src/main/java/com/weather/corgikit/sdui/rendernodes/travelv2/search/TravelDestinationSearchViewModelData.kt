/*
 * Data for the travel destination search view model, with a fixed default id.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.search

import com.weather.corgikit.viewmodel.SduiViewModelData

data class TravelDestinationSearchViewModelData(
    override val id: String = "travel_destination_search",
) : SduiViewModelData
