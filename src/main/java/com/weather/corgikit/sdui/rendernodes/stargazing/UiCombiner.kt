/*
 * Passes the three view-data values to the view model's getUI after narrowing each one to the type
 * getUI takes.
 */
package com.weather.corgikit.sdui.rendernodes.stargazing

import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.StargazingHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData

internal class UiCombiner(private val model: StargazingGraphViewModel) {
    /**
     * The casts are nullable, so null passes through, but a non-null value of the wrong type
     * throws ClassCastException instead of becoming null.
     */
    suspend operator fun invoke(
        insightsViewData: ViewData?,
        forecastViewData: ViewData?,
        hourlyForecastViewData: ViewData?,
    ) =
        model.getUI(
            insightsViewData as InsightsViewData?,
            forecastViewData as DailyForecastViewData?,
            hourlyForecastViewData as StargazingHourlyForecastViewData?
        )
}
