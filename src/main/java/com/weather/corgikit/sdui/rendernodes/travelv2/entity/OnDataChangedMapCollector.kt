/*
 * Passes each trip list, null included, unchanged to the wrapped collector, one emission at a
 * time.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import com.weather.upsx.model.Trip
import kotlinx.coroutines.flow.FlowCollector

/** Forwards upstream [List]<[Trip]> emissions to wrapped [FlowCollector]. */
internal class OnDataChangedMapCollector(
  private val downstream: FlowCollector<List<Trip>?>,
) : FlowCollector<List<Trip>?> {
  override suspend fun emit(value: List<Trip>?) {
    // Suspends until the downstream collector has handled the value.
    downstream.emit(value)
  }
}
