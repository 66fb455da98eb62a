package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.viewdata.InsightsViewData

/**
 * Routine: fetchInsightsDeferred
 *
 * Fetches insights view data through the model's repository.
 */
suspend fun fetchInsightsDeferred(
    model: PrecipitationCardViewModel,
    insightParams: Map<ViewDataParam, Any?>
): Result<InsightsViewData> {
    // Suspends until the repository answers; insightParams reach it exactly as the caller built
    // them.
    return model.sduiRepository.getViewData(InsightsViewData::class, insightParams)
}
