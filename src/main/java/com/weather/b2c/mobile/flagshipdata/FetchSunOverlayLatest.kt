/*
 * Streams sun overlays into a collector for the given params. The sun types, call mode, cache
 * policy and freshness are fixed at construction. The sun weather source, place resolver, alert
 * color config, routines copy config and CPU dispatcher are read from the shared CachedWeather on
 * each invocation.
 */
package com.weather.b2c.mobile.flagshipdata

import com.weather.b2c.mobile.flagshipdata.internal.SunOverlay
import com.weather.b2c.mobile.flagshipdata.internal.sunOverlayFlow
import com.weather.weatherkit.Weather
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * @suppress Internal helper.
 */
internal class FetchSunOverlayLatest(
  private val sunTypes: Set<SunType>,
  private val weather: CachedWeather,
  private val callMode: Weather.CallMode,
  private val cache: Weather.CachePolicy,
  private val freshness: Weather.SunFreshness,
) {
  suspend operator fun invoke(
    collector: FlowCollector<SunOverlay>,
    params: WeatherParams,
  ) {
    // requireNotNull throws IllegalArgumentException before anything is emitted if the
    // CachedWeather has no sun weather source or no place resolver.
    collector.emitAll(
      sunOverlayFlow(
        sunTypes = sunTypes,
        params = params,
        sunWeather = requireNotNull(weather.sunWeather),
        callMode = callMode,
        cachePolicy = cache,
        sunFreshness = freshness,
        config = weather.nwsAlertColorConfig,
        dispatcher = weather.cpuContext,
        placeResolver = requireNotNull(weather.placeResolver),
        routinesCopy = weather.routinesCopyConfig,
      ),
    )
  }
}
