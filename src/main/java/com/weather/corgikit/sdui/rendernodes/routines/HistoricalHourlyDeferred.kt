/*
 * Fetches historical hourly forecast view data from the view model's SDUI repository, passing the
 * base parameters unchanged. It suspends until the repository answers and returns its Result as
 * is.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.viewdata.HistoricalHourlyForecastViewData

internal class HistoricalHourlyDeferred(
    private val viewModel: RoutineTrendingConditionsViewModel,
    private val baseParams: Map<ViewDataParam, Any?>
) {
    suspend operator fun invoke(): Result<HistoricalHourlyForecastViewData> = run {
        val response = viewModel.sduiRepository.getViewData(
            HistoricalHourlyForecastViewData::class,
            baseParams
        )
        response
    }
}
