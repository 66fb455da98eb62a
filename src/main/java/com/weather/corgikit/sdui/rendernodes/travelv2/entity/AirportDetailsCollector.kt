package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetails
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TripEntityUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/** Loads the details of every distinct airport among the trip's stops in parallel, keyed by airport code. */
internal class AirportDetailsCollector(
  private val viewModel: TripDetailViewModel,
  private val model: TripEntityUiModel,
) {
  /**
   * Stops without an airport code are skipped, and a repeated code loads once, for its first stop.
   * One failed fetch makes awaitAll, and this call, fail.
   */
  suspend fun fetchAll(scope: CoroutineScope): Map<String, TravelAirportDetails> =
    model.stops
      .mapNotNull { stop -> stop.airportCode?.let { it to stop } }
      .distinctBy { it.first }
      .map { (code, stop) ->
        scope.async { AirportDetailsFetcher(code, viewModel, stop).fetch() }
      }.awaitAll()
      .toMap()
}
