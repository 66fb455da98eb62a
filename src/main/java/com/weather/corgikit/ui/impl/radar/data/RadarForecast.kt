/*
 * Holds the units string plus four forecast feeds that load independently. Each feed starts in
 * UiState.Loading, so a consumer can render whichever parts arrive first.
 */
package com.weather.corgikit.ui.impl.radar.data

import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.corgikit.ui.impl.UiState

/**
 * Only units is required, so copy with one feed replaced updates that feed alone.
 */
data class RadarForecast(
    val units: String,
    val hourly: UiState<HourlyForecast360> = UiState.Loading,
    val fifteenMinute: UiState<FifteenMinuteForecast> = UiState.Loading,
    val observations: UiState<CurrentObservations> = UiState.Loading,
    val daily: UiState<FifteenDayDailyForecast> = UiState.Loading,
)
