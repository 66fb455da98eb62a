/*
 * Adapts the view model's getUI into a two-argument suspend function. It combines the subtabs view
 * data and the forecast data, either of which may be null, into a UI state.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout

import com.weather.corgikit.sdui.viewdata.DynamicSubtabsViewData
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecastViewData

internal class OnDataChangedCombiner(
    private val model: TravelHubDynamicLayoutViewModel,
) {
    suspend operator fun invoke(
        dynamicSubtabsViewData: DynamicSubtabsViewData?,
        forecastData: FifteenDayAirportWeatherHourlyForecastViewData?,
    ): TravelHubDynamicLayoutViewModel.UI = model.getUI(
        dynamicSubtabsViewData,
        forecastData,
    )
}
