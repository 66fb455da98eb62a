package com.weather.corgikit.sdui.rendernodes.airportsearch

/**
 * What an airport search is for: a plain airport lookup, or the departure, arrival or layover
 * airport of a trip being entered.
 */
enum class AirportSearchType {
    AIRPORT_SEARCH,
    TRIP_FROM,
    TRIP_TO,
    TRIP_LAYOVER,
}
