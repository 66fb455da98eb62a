package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.viewdata.PrecipChartViewData

/**
 * Routine: fetchPrecipChartDeferred
 *
 * Fetches precipitation chart view data through the model's repository.
 */
suspend fun fetchPrecipChartDeferred(
    model: PrecipitationCardViewModel,
    baseParams: Map<ViewDataParam, Any?>
): Result<PrecipChartViewData> {
    // Same call shape as the 15-minute fetch; only the requested view data class differs.
    return model.sduiRepository.getViewData(PrecipChartViewData::class, baseParams)
}
