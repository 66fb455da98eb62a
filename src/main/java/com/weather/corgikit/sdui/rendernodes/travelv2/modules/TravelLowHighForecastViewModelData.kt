/*
 * Immutable SduiViewModelData value carrying an id and a geocode string.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.viewmodel.SduiViewModelData

data class TravelLowHighForecastViewModelData(
    override val id: String,
    val geocode: String,
) : SduiViewModelData
