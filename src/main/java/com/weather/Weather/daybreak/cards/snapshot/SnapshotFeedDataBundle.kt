/*
 * Groups the current, hourly and daily weather models taken from one successful location result,
 * so the presenter can hand them to the snap card generator together.
 */
package com.weather.Weather.daybreak.cards.snapshot

import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.DailyForecast
import com.weather.dal2.weatherdata.HourlyForecast

data class SnapshotFeedDataBundle(
    private val currentConditions: CurrentConditions?,
    val hourlyForecast: HourlyForecast?,
    val dailyForecast: DailyForecast?
)
