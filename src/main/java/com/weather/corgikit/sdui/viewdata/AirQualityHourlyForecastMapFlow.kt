package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.AirQualityHourlyForecast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps [flow]
 * by providing its own
 * implementation of [collect], which transforms each value of type [AirQualityHourlyForecastViewData]
 * produced by [flow] into a value of type [AirQualityHourlyForecast] and emits it to
 * the given [FlowCollector].
 **/
internal class AirQualityHourlyForecastMapFlow(
  private val flow: Flow<AirQualityHourlyForecastViewData>
) : Flow<AirQualityHourlyForecast> {

  /**
   * Nothing is converted until collected, and each collection converts the upstream values afresh
   * through a new collector.
   */
  override suspend fun collect(collector: FlowCollector<AirQualityHourlyForecast>) {
    flow.collect(AirQualityHourlyForecastMapCollector(collector))
  }
}
