/*
 * Wraps one request for historical daily forecast view data so it can run later as a deferred
 * task; the base parameters are fixed at construction, and each call returns the repository's
 * Result unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.viewdata.HistoricalDailyForecastViewData
import kotlinx.coroutines.CoroutineScope

/**
 * Separate lambda for HistoricalDailyForecastViewData deferred fetching
 */
internal class HistoricalDailyDeferredLambda(
    private val viewModel: RoutineTrendingConditionsViewModel,
    private val baseParams: Map<ViewDataParam, Any?>
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<HistoricalDailyForecastViewData> {
        return viewModel.sduiRepository.getViewData(HistoricalDailyForecastViewData::class, baseParams)
    }
}
