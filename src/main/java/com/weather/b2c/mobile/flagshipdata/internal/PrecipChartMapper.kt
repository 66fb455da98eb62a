/*
 * Turns the toPrecipChartViewData extension into a function object that can be passed wherever a
 * FifteenMinuteForecast-to-view-data mapper is expected, carrying the chart config and params
 * captured at construction.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.dal.core.Units
import com.weather.b2c.mobile.flagshipdata.PrecipChartConfig
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PrecipChartViewData
import com.weather.weatherkit.data.client.FifteenMinuteForecast

/**
 * Maps an upstream `FifteenMinuteForecast` to [PrecipChartViewData] using
 * the active [PrecipChartConfig] and the user's units.
 */
internal class PrecipChartMapper(
    private val precipChartConfig: PrecipChartConfig,
    private val params: WeatherParams,
) : (FifteenMinuteForecast) -> PrecipChartViewData {
    /**
     * The units string in params is converted with Units.fromWireValue on every call rather than
     * stored.
     */
    override fun invoke(it: FifteenMinuteForecast): PrecipChartViewData =
        it.toPrecipChartViewData(
            config = precipChartConfig,
            units = Units.fromWireValue(params.units),
        )
}
