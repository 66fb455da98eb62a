/*
 * Maps a FluHistorical to HistoricalFluForecastViewData through toDal, also passing
 * params.viewedLocationAdminDistrict. The lambda reads that property on each call rather than once
 * at construction, so every conversion sees the value current at that moment.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalFluForecastViewData
import com.weather.weatherkit.data.client.FluHistorical

internal class FluHistoricalToViewData(
    private val params: WeatherParams
) :
    (FluHistorical)
        -> HistoricalFluForecastViewData
        by { x: FluHistorical -> x.toDal(params.viewedLocationAdminDistrict) }
