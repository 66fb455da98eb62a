package com.weather.corgikit.sdui.rendernodes.travel.editLayover

import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import kotlin.collections.emptyList

/**
 * Model to hold the data and pass it along
 */
data class UI(
    val layOverIndex: Int = -1,
    val airportLayOvers: List<Pair<AirportModel, Time?>> = emptyList(),
    val airportLayOversReturn: List<Pair<AirportModel, Time?>> = emptyList(),
    val inputType: String? = ""
)
