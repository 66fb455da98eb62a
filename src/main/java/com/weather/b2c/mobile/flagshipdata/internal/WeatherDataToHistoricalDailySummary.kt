/*
 * Pulls the historicalDailySummary result out of WeatherData, keeping it wrapped in WeatherResult
 * rather than unwrapping it.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.WeatherData
import com.weather.weatherkit.WeatherResult
import com.weather.weatherkit.data.client.HistoricalDailySummary

internal object WeatherDataToHistoricalDailySummary : (WeatherData) -> WeatherResult<HistoricalDailySummary> by { it.historicalDailySummary }
