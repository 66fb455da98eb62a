/*
 * Wraps the request in SettledRequestLambda and passes it to fetchSettled in atomic call mode with
 * the caller's cache policy and freshness, mapping values and errors through SettledValueMapper
 * and SettledErrorMapper; only the first entry of a successful result's days is read.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.Request
import com.weather.weatherkit.Weather
import com.weather.weatherkit.WeatherResult
import com.weather.weatherkit.data.client.HistoricalDailySummary
import com.weather.weatherkit.fetchSettled

/**
 * One-shot atomic fetch of the first day's max temperature. Yields null
 * unless the fetch succeeds with at least one day.
 */
internal suspend fun fetchMaxTemperature(
    sunWeather: Weather,
    cache: Weather.CachePolicy,
    freshness: Weather.SunFreshness,
    request: Request,
): Int? {
    val result = sunWeather.fetchSettled(
        request = SettledRequestLambda(request),
        cache = cache,
        callMode = Weather.CallMode.Atomic,
        sunFreshness = freshness,
        onSuccess = SettledValueMapper,
        onError = SettledErrorMapper,
    )
    // The safe cast drops every non-success variant before days is touched.
    val day: HistoricalDailySummary.Day? =
        (result as? WeatherResult.Success)
            ?.value
            ?.days
            ?.firstOrNull()
    return day?.temperatureMax
}
