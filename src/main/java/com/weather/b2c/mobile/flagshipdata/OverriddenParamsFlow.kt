/*
 * Exposes an upstream flow as a flow of WeatherParams. Collecting it collects the upstream through
 * an OverriddenParamsCollector, so each item is cast and passed through overrides before it
 * reaches the collector.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * @suppress Internal helper.
 */
internal class OverriddenParamsFlow<T : Any>(
  private val upstream: Flow<T>,
  private val overrides: (WeatherParams) -> WeatherParams,
) : Flow<WeatherParams> {
  override suspend fun collect(collector: FlowCollector<WeatherParams>) {
    upstream.collect(
      OverriddenParamsCollector(
        collector = collector,
        overrides = overrides,
      ),
    )
  }
}
