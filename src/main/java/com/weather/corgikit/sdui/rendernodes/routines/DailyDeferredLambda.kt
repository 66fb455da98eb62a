/*
 * Wraps one request for daily forecast view data so it can run later as a deferred task; the base
 * parameters are fixed at construction, and each call returns the repository's Result as is.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import kotlinx.coroutines.CoroutineScope

/**
 * Separate lambda for DailyForecastViewData deferred fetching
 */
internal class DailyDeferredLambda(
    private val viewModel: RoutineTrendingConditionsViewModel,
    private val baseParams: Map<ViewDataParam, Any?>
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<DailyForecastViewData> {
        return viewModel.sduiRepository.getViewData(DailyForecastViewData::class, baseParams)
    }
}
