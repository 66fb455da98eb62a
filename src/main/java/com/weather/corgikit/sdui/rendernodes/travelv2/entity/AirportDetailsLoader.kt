/*
 * Returns the trip's airport details keyed by code, once all parallel fetches have finished.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetails
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TripEntityUiModel
import kotlinx.coroutines.coroutineScope

/** Runs [AirportDetailsCollector] inside its own coroutine scope. */
internal class AirportDetailsLoader(
  private val model: TripEntityUiModel,
  private val viewModel: TripDetailViewModel,
) {
  suspend fun load(): Map<String, TravelAirportDetails> =
    coroutineScope {
      // coroutineScope cancels the other fetches and rethrows if any one of them fails.
      AirportDetailsCollector(viewModel, model).fetchAll(this)
    }
}
