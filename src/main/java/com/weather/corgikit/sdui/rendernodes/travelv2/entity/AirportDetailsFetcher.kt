package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetails
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TripStop

/** Loads the airport details of one stop, paired with its airport code. */
internal class AirportDetailsFetcher(
  private val code: String,
  private val viewModel: TripDetailViewModel,
  private val stop: TripStop,
) {
  /**
   * The result is keyed by the given code, not one read from stop, so results go straight into a
   * map.
   */
  suspend fun fetch(): Pair<String, TravelAirportDetails> = code to viewModel.airportDetails(stop)
}
