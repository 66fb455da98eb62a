/*
 * Turns each WeatherData emission into one skin-health DataState and forwards it downstream inside
 * a SunOverlay, leaving the other overlay fields at their defaults. It checks five feeds. When
 * they have all settled, it unwraps their success values into SkinHealthFeeds. If anyOk holds,
 * those values become view data using the config, the units and time zone from params, and the
 * current clock reading. Every upstream value produces exactly one downstream emission.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.dal.core.Units
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.SkinHealthConfig
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.weatherkit.WeatherData
import com.weather.weatherkit.WeatherResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each [WeatherData] emission to a [SunOverlay] carrying the skin-health state.
 */
internal class SkinHealthFlowCollector(
  val collector: FlowCollector<SunOverlay>,
  val config: SkinHealthConfig,
  val params: WeatherParams,
  val nowMillis: () -> Long,
) : FlowCollector<WeatherData> {
  override suspend fun emit(value: WeatherData) {
    val feeds = listOf(
      value.currentObservations,
      value.dailyForecast,
      value.hourlyForecast,
      value.globalAirQuality,
      value.airQualityHourlyForecast,
    )
    // While any feed is loading or not requested: Loading. Otherwise Available if any feed succeeded,
    // else the failure state of the first feed.
    val state: DataState<*> = if (feeds.any { it is WeatherResult.Loading || it is WeatherResult.NotRequested }) {
      DataState.Loading
    } else {
      // Any settled result that is not a Success becomes null. If only the hourly feed succeeded,
      // for example, the feeds holder gets null, null, hourly, null, null.
      val current = (value.currentObservations as? WeatherResult.Success)?.value
      val daily = (value.dailyForecast as? WeatherResult.Success)?.value
      val hourly = (value.hourlyForecast as? WeatherResult.Success)?.value
      val aq = (value.globalAirQuality as? WeatherResult.Success)?.value
      val aqHourly = (value.airQualityHourlyForecast as? WeatherResult.Success)?.value
      val feedState = SkinHealthFeeds(current, daily, hourly, aq, aqHourly)
      // requireNotNull throws if params.tz is null, so a settled emission without a time zone
      // fails the flow instead of emitting a state. nowMillis is sampled once per emission, here.
      if (feedState.anyOk()) {
        // Build the view data from the settled feeds and the skin-health config.
        val viewData = toSkinHealthViewData(
          feedState,
          config,
          Units.fromWireValue(params.units),
          requireNotNull(params.tz),
          params.mockDate,
          nowMillis(),
        )
        DataState.Available(viewData)
      } else {
        // No sub-feed succeeded: surface the primary (current-observations) failure.
        value.currentObservations.toDataState(SkinHealthStateFallback)
      }
    }
    // Carry the skin-health state on the sun-overlay wrapper.
    collector.emit(
      SunOverlay(
        skinHealthState = state,
      )
    )
  }
}
