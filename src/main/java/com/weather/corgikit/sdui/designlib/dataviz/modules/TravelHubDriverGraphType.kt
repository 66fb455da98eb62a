/*
 * Closed set of graph kinds, trip or airport, each wrapping its own data payload, so a `when` over
 * them needs no else branch.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules

sealed class TravelHubDriverGraphType {
    data class TripGraph(val data: TripGraphData) : TravelHubDriverGraphType()
    data class AirportGraph(val data: AirportGraphData) : TravelHubDriverGraphType()
}
