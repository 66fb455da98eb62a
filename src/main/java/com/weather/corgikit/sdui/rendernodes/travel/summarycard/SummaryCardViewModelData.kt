/*
 * Carries the inputs for a summary card view model: the id required by SduiViewModelData, plus
 * optional airport, trip and card type.
 */
package com.weather.corgikit.sdui.rendernodes.travel.summarycard

import com.weather.corgikit.sdui.rendernodes.travel.data.TripCardType
import com.weather.corgikit.viewmodel.SduiViewModelData

public data class SummaryCardViewModelData(
    override val id: String,
    val airportID: String?,
    val tripID: String?,
    val cardType: TripCardType?
) : SduiViewModelData
