package com.weather.corgikit.sdui.rendernodes.hourlymodule

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.client.AirQualityHourlyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360

/**
 * Only the hourly forecast carries a DataState; the other three feeds are nullable and may be
 * absent.
 */
internal data class HourlyFetchResult(
    val hourlyForecastState: DataState<HourlyForecast360>,
    val currentObservations: CurrentObservations?,
    val fifteenMinuteForecast: FifteenMinuteForecast?,
    val airQualityHourlyForecast: AirQualityHourlyForecast?,
)
