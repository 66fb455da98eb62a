/*
 * Maps a weatherkit StargazingHourlyForecast to StargazingHourlyForecastViewData; invoke forwards
 * to the toDal overload that the declared function type selects.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.viewdata.StargazingHourlyForecastViewData
import com.weather.weatherkit.data.client.StargazingHourlyForecast

internal object StargazingHourlyForecastToViewData : (StargazingHourlyForecast) -> StargazingHourlyForecastViewData by StargazingHourlyForecast::toDal
