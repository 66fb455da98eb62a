/*
 * Builds a WeatherParams flow from an upstream flow. Collection runs the upstream through a
 * ViewDataParamsCollector, which casts each item, rewrites it with overrides and gives it this
 * viewDataTypes list. Nothing runs until collect is called, and each collect collects the upstream
 * again.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * @suppress Internal helper.
 */
internal class ViewDataParamsFlow<T : Any>(
  private val upstream: Flow<T>,
  private val overrides: (WeatherParams) -> WeatherParams,
  private val viewDataTypes: List<ViewDataType>,
) : Flow<WeatherParams> {
  override suspend fun collect(collector: FlowCollector<WeatherParams>) {
    upstream.collect(
      ViewDataParamsCollector(
        collector = collector,
        overrides = overrides,
        viewDataTypes = viewDataTypes,
      ),
    )
  }
}
