package com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions

import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryResponse
import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * Data model for the weather window conditions card.
 *
 * @param id Unique identifier for the node.
 * @param headerText Resolved header text.
 * @param seeAllText Resolved "See All" link text.
 * @param summary Routine forecast summary data. Null until loaded.
 */
data class WeatherWindowConditionsViewModelData(
    override val id: String,
    val headerText: String,
    val seeAllText: String,
    val summary: RoutineSummaryResponse? = null,
) : SduiViewModelData
