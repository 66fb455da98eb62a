/*
 * Turns each incoming value, treated as nullable current-observation data, into a Boolean that is
 * true only when its response's dayOrNight equals "D".
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import kotlinx.coroutines.flow.FlowCollector

internal class HourlyIMDayNightCollector<T>(
  private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val currentObsData = value as CurrentObservationsViewData?
    collector.emit(currentObsData?.response?.dayOrNight == "D")
  }
}
