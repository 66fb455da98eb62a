package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import com.weather.upsx.model.Trip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps [source] so that each [List]<[Trip]> emission is passed on through
 * [OnDataChangedMapCollector].
 */
internal class OnDataChangedMapFlow(
  private val source: Flow<List<Trip>?>,
) : Flow<List<Trip>?> {
  /**
   * Each collect call collects source again, with a fresh wrapper around collector.
   */
  override suspend fun collect(collector: FlowCollector<List<Trip>?>) {
    source.collect(OnDataChangedMapCollector(collector))
  }
}
