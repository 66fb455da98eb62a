/*
 * Fetches hourly forecast view data from the view model's SDUI repository with the given hourly
 * parameters. It suspends until the repository answers and returns its Result unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.viewdata.HourlyForecastViewData

internal class HourlyDeferred(
    private val viewModel: RoutineTrendingConditionsViewModel,
    private val hourlyParams: Map<ViewDataParam, Any?>
) {
    suspend operator fun invoke(): Result<HourlyForecastViewData> = run {
        val response = viewModel.sduiRepository.getViewData(
            HourlyForecastViewData::class,
            hourlyParams
        )
        response
    }
}
