package com.weather.corgikit.sdui.designlib.dataviz.modules

import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.RiskData

/**
 * Data for an airport graph: the risk data, date and current tag for an airport identified by its IATA code.
 */
data class AirportGraphData(
    val riskData: RiskData?,
    val date: String?,
    val currentTag: String?,
    val iataCode: String
)
