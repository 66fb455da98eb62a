/*
 * Maps an upstream flow into WeatherDataModel values. Collecting it collects the upstream through
 * a WeatherDataModelCollector, which converts each WeatherViewDataResult using the requested set
 * given here.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * @suppress Internal helper.
 */
internal class WeatherDataModelFlow<T : Any>(
  private val upstream: Flow<T>,
  private val requestedSet: Set<ViewDataType>,
) : Flow<WeatherDataModel> {
  override suspend fun collect(collector: FlowCollector<WeatherDataModel>) {
    upstream.collect(WeatherDataModelCollector(collector = collector, requestedSet = requestedSet))
  }
}
