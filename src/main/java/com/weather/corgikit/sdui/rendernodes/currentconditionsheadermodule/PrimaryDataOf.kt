/*
 * Bundles the current-observations state with the daily and hourly forecasts into one PrimaryData
 * value.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360

/**
 * buildUi reads the observations state twice: valueOrNull for the observation, which may be null,
 * and toLoadState for the load state.
 */
internal fun primaryDataOf(
    state: DataState<CurrentObservations>,
    forecast: FifteenDayDailyForecast,
    hourlyForecast: HourlyForecast360
): CurrentConditionsHeaderViewModel.PrimaryData =
    CurrentConditionsHeaderViewModel.PrimaryData(
        currentObservationsState = state,
        dailyForecast = forecast,
        hourlyForecast = hourlyForecast
    )
