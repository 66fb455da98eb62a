/*
 * Holds the id, geocode, day count and an optional start date, null by default, for a destination
 * forecast view model.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.viewmodel.SduiViewModelData

import java.time.LocalDate

data class TravelDestinationForecastViewModelData(
    override val id: String,
    val geocode: String,
    val dayCount: Int,
    val startDate: LocalDate? = null,
) : SduiViewModelData
