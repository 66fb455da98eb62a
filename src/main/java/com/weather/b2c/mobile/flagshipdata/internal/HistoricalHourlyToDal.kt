/*
 * Converts a weatherkit HistoricalHourlyForecast into the DAL type of the same name through toDal,
 * passing the captured params' allowedNulls setting into every conversion.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.weatherkit.data.client.HistoricalHourlyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalHourlyForecast as HistoricalHourlyForecastDal

internal class HistoricalHourlyToDal(
    private val params: WeatherParams,
) : (HistoricalHourlyForecast) -> HistoricalHourlyForecastDal {
    override fun invoke(it: HistoricalHourlyForecast): HistoricalHourlyForecastDal =
        it.toDal(params.allowedNulls)
}
