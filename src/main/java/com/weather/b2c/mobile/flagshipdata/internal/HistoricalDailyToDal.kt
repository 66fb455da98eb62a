/*
 * Stateless singleton function object that converts a weatherkit HistoricalDailySummary into the
 * DAL HistoricalDailyForecast through the toDal extension.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalDailyForecast
import com.weather.weatherkit.data.client.HistoricalDailySummary

internal object HistoricalDailyToDal : (HistoricalDailySummary) -> HistoricalDailyForecast {
    override fun invoke(it: HistoricalDailySummary): HistoricalDailyForecast = it.toDal()
}
