/*
 * Forwards each emitted value as WeatherParams after applying overrides. It then replaces
 * viewDataTypes on the result, so the fixed list wins over anything the overrides set.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * @suppress Internal helper.
 */
internal class ViewDataParamsCollector<T>(
  private val collector: FlowCollector<WeatherParams>,
  private val overrides: (WeatherParams) -> WeatherParams,
  private val viewDataTypes: List<ViewDataType>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    collector.emit(overrides(value as WeatherParams).copy(viewDataTypes = viewDataTypes))
  }
}
