/*
 * Holds one view model's settings: the id, whether clicks are observed, a start index that
 * defaults to zero and may be null, the trip forecast type with the selected trip and airport ids
 * it applies to, and the view data types the node supports.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import com.weather.corgikit.sdui.rendernodes.travel.data.TripCardType
import com.weather.corgikit.viewmodel.SduiViewModelData

data class HourlyDailyViewModelData(
    override val id: String,
    val observeClicks: Boolean,
    val initiallySelectedIndex: Int? = 0,
    val forecastType: TripCardType? = null,
    val selectedTripId: String? = null,
    val selectedAirportId: String? = null,
    val supportedViewData: List<String> = emptyList(),
) : SduiViewModelData
