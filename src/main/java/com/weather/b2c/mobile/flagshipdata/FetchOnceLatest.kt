/*
 * Runs a one-shot fetch. Invoking it with a collector and params emits every result that
 * CachedWeather.fetchOnce yields, and each call uses the timeout fixed at construction.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.time.Duration

/**
 * @suppress Internal helper.
 */
internal class FetchOnceLatest(
  private val weather: CachedWeather,
  private val perCallTimeout: Duration,
) {
  suspend operator fun invoke(
    collector: FlowCollector<WeatherViewDataResult>,
    params: WeatherParams,
  ) {
    collector.emitAll(weather.fetchOnce(params, perCallTimeout))
  }
}
