package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.AirQualityHourlyForecast
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps [collector]
 * by providing its own
 * implementation of [emit], which transforms a value of type [AirQualityHourlyForecastViewData]
 * into a value of type [AirQualityHourlyForecast] and pipes it into
 * the [collector] [FlowCollector] passed into this class's constructor.
 **/
internal class AirQualityHourlyForecastMapCollector(val collector: FlowCollector<AirQualityHourlyForecast>) : FlowCollector<AirQualityHourlyForecastViewData> {

  /**
   * Exactly one converted value is emitted per input, with no filtering or buffering, and
   * conversion runs inside this emit call.
   */
  override suspend fun emit(value: AirQualityHourlyForecastViewData) {
    collector.emit(value.toAirQualityHourlyForecast())
  }
}
