/*
 * Fetches precipitation chart view data from the view model's SDUI repository with the base
 * parameters and returns its Result unchanged. Each invoke calls the repository again.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.viewdata.PrecipChartViewData

internal class PrecipChartDeferred(
    private val viewModel: RoutineTrendingConditionsViewModel,
    private val baseParams: Map<ViewDataParam, Any?>
) {
    suspend operator fun invoke(): Result<PrecipChartViewData> = run {
        val response = viewModel.sduiRepository.getViewData(PrecipChartViewData::class, baseParams)
        response
    }
}
