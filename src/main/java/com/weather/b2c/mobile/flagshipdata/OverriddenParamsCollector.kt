/*
 * Wraps a collector of WeatherParams so that each emitted value is rewritten by the overrides
 * function before it is forwarded downstream.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * @suppress Internal helper.
 */
internal class OverriddenParamsCollector<T>(
  private val collector: FlowCollector<WeatherParams>,
  private val overrides: (WeatherParams) -> WeatherParams,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Each value must be a WeatherParams at runtime, or this cast throws ClassCastException.
    collector.emit(overrides(value as WeatherParams))
  }
}
