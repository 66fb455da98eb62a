/*
 * Lists a trip's airport codes in travel order, using an airport's ICAO code wherever its IATA
 * code is empty.
 */
@file:JvmName("TripModelKt")

package com.weather.corgikit.sdui.rendernodes.travel.data

fun TripModel.tripIataCodes(): List<String> = buildList {
    add(departure.airport.iataCode.ifEmpty { departure.airport.icaoCode })
    add(arrival.airport.iataCode.ifEmpty { arrival.airport.icaoCode })
}

fun TripModel.tripIataCodesWithLayovers(): List<String> = buildList {
    add(departure.airport.iataCode.ifEmpty { departure.airport.icaoCode })
    // A null layover list adds nothing between departure and arrival.
    layover?.forEach {
        add(it.airport.iataCode.ifEmpty { it.airport.icaoCode })
    }
    add(arrival.airport.iataCode.ifEmpty { arrival.airport.icaoCode })
}
