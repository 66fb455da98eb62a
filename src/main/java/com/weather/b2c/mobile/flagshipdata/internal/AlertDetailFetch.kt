/*
 * Fetches one alert detail for an alert headline. It derives the detail key from the headline JSON
 * and hands it, with the caller's request and cache settings, to fetchAlertDetail.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.Request
import com.weather.weatherkit.Weather
import com.weather.weatherkit.WeatherResult
import com.weather.weatherkit.data.client.AlertDetail
import kotlinx.serialization.json.JsonObject

/**
 * The WeatherResult from fetchAlertDetail is returned unchanged; nothing here maps it to a
 * DataState.
 */
internal suspend fun fetchAlertDetailResult(
    headline: JsonObject,
    placeholder: Request,
    weather: Weather,
    cachePolicy: Weather.CachePolicy,
    sunFreshness: Weather.SunFreshness,
): WeatherResult<AlertDetail> = fetchAlertDetail(
    detailKey = detailKey(headline),
    placeholder = placeholder,
    weather = weather,
    cachePolicy = cachePolicy,
    sunFreshness = sunFreshness,
)
