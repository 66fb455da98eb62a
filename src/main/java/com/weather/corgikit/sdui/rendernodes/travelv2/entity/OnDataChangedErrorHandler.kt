package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.model.Trip
import kotlinx.coroutines.flow.FlowCollector

/** Handles an upstream `tripsFlow` failure inside [onDataChanged]'s `catch` operator. */
internal class OnDataChangedErrorHandler(
  private val viewModel: TripDetailViewModel,
  private val data: TripDetailViewModelData,
) {
  /**
   * Swallows e: it is only logged at debug level and never rethrown.
   */
  suspend fun handle(collector: FlowCollector<List<Trip>?>, e: Throwable) {
    val logger = viewModel.logger
    val tags = LoggingMetaTags.viewModel
    // Build the message only if at least one adapter accepts this debug entry.
    if (logger.adapters.any { it.filter.d("TripDetailViewModel", tags) }) {
      val message = "tripsFlow failed; falling back to Preview; id=${data.id}; error=$e"
      for (adapter in logger.adapters) {
        if (adapter.filter.d("TripDetailViewModel", tags)) {
          adapter.d("TripDetailViewModel", tags.distinct(), message)
        }
      }
    }
    // Clears the saved-trip count before emitting null, which downstream treats as an empty trip
    // list rather than a failure.
    viewModel._savedTripCount.value = 0
    collector.emit(null)
  }
}
