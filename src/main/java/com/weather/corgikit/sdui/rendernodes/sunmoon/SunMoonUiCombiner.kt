/*
 * Passes three loosely typed view data values to the model's getUI after casting each to its
 * concrete type. A null passes through unchanged, but a non-null value of the wrong type throws
 * ClassCastException.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.sdui.viewdata.AstronomyViewData
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData

class SunMoonUiCombiner(private val model: SunMoonTableViewModel) {
    suspend operator fun invoke(
        astronomyViewData: ViewData?,
        currentObservationsViewData: ViewData?,
        dailyForecastViewData: ViewData?
    ) = model.getUI(
        astronomyViewData as AstronomyViewData?,
        currentObservationsViewData as CurrentObservationsViewData?,
        dailyForecastViewData as DailyForecastViewData?
    )
}
