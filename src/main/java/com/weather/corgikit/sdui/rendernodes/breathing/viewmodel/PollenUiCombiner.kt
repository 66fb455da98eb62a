/*
 * Builds the view model's UI state from pollen observations, five-day index and daily forecast
 * data by delegating to getUI. Only one flag from the feature flags config is passed along.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

import com.weather.corgikit.sdui.viewdata.FiveDayPollenIndexViewData
import com.weather.corgikit.sdui.viewdata.PollenForecastDailyViewData
import com.weather.corgikit.sdui.viewdata.PollenObservationsViewData
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig

class PollenUiCombiner(
    private val model: PollenViewModel
) {
    suspend operator fun invoke(
        observations: PollenObservationsViewData,
        fiveDay: FiveDayPollenIndexViewData,
        daily: PollenForecastDailyViewData,
        flags: FeatureFlagsConfig
    ): PollenViewModel.UI = model.getUI(observations, fiveDay, daily, flags.isAmbeePollenDataEnabled)
}
