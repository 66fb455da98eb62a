/*
 * Carries a required id and an optional trip card type as SduiViewModelData.
 */
package com.weather.corgikit.sdui.rendernodes.travel.flightDelay

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.travel.data.TripCardType
import com.weather.corgikit.viewmodel.SduiViewModelData

@JsonClass(generateAdapter = true)
data class FlightDelaysData(
    override val id: String,
    val tripType: TripCardType?,

    ) : SduiViewModelData
