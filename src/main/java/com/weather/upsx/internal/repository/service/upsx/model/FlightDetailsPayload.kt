/*
 * Holds optional flight identifiers (airline name and IATA code, flight number, ICAO ident and
 * faFlightId) for the service's JSON. fromModel and toModel copy the same five fields to and from
 * FlightDetails. Every field defaults to null, so a JSON object that lacks any of these keys can
 * still be built.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.FlightDetails

@JsonClass(generateAdapter = true)
data class FlightDetailsPayload(
    val airlineName: String? = null,
    val airlineIata: String? = null,
    val flightNumber: String? = null,
    val identIcao: String? = null,
    val faFlightId: String? = null
) {
    companion object {
        fun fromModel(model: FlightDetails) = FlightDetailsPayload(
            airlineName = model.airlineName,
            airlineIata = model.airlineIata,
            flightNumber = model.flightNumber,
            identIcao = model.identIcao,
            faFlightId = model.faFlightId
        )
    }

    fun toModel() = FlightDetails(
        airlineName = airlineName,
        airlineIata = airlineIata,
        flightNumber = flightNumber,
        identIcao = identIcao,
        faFlightId = faFlightId
    )
}
