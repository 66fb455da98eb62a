/*
 * Turns each emitted value into a WeatherDataModel for the requested view data types and forwards
 * it. A value that is not a WeatherViewDataResult throws ClassCastException.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * @suppress Internal helper.
 */
internal class WeatherDataModelCollector<T>(
  private val collector: FlowCollector<WeatherDataModel>,
  private val requestedSet: Set<ViewDataType>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    collector.emit((value as WeatherViewDataResult).toWeatherDataModel(requestedSet))
  }
}
