/*
 * Holds one flight leg as exchanged with the service and converts it to and from the app's Leg
 * model. Only departureDate and arrivalDate are required; every other field defaults to null. Both
 * conversions copy each field across and convert the nested flight details and each layover,
 * passing a null straight through.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.FlightDetails
import com.weather.upsx.model.Layover
import com.weather.upsx.model.Leg

@JsonClass(generateAdapter = true)
data class LegPayload(
  val id: String? = null,
  val departure: String? = null,
  val arrival: String? = null,
  val departureIcao: String? = null,
  val arrivalIcao: String? = null,
  val departureDate: String,
  val arrivalDate: String,
  val flightDetails: FlightDetailsPayload? = null,
  val layovers: List<LayoverPayload>? = null
) {
  fun toModel(): Leg {
    return Leg(
      id = id,
      departure = departure,
      arrival = arrival,
      departureIcao = departureIcao,
      arrivalIcao = arrivalIcao,
      departureDate = departureDate,
      arrivalDate = arrivalDate,
      flightDetails = flightDetails?.toModel(),
      layovers = layovers?.map { it.toModel() }
    )
  }
  companion object {
    /**
     * Builds the payload that the adapter serializes; the two date strings are copied as they are,
     * with no parsing or validation.
     */
    fun fromModel(model: Leg): LegPayload {
      val flightDetails: FlightDetails? = model.flightDetails
      val layovers: List<Layover>? = model.layovers
      return LegPayload(
        id = model.id,
        departure = model.departure,
        arrival = model.arrival,
        departureIcao = model.departureIcao,
        arrivalIcao = model.arrivalIcao,
        departureDate = model.departureDate,
        arrivalDate = model.arrivalDate,
        flightDetails = flightDetails?.let { FlightDetailsPayload.fromModel(it) },
        layovers = layovers?.map { LayoverPayload.fromModel(it) }
      )
    }
  }
}
