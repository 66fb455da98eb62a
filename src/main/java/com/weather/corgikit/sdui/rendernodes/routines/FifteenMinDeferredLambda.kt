/*
 * Wraps one request for fifteen-minute forecast view data so it can run later as a deferred task;
 * the base parameters are fixed at construction, and each call returns the repository's Result
 * unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.viewdata.FifteenMinuteForecastViewData
import kotlinx.coroutines.CoroutineScope

/**
 * Separate lambda for FifteenMinuteForecastViewData deferred fetching
 */
internal class FifteenMinDeferredLambda(
    private val viewModel: RoutineTrendingConditionsViewModel,
    private val baseParams: Map<ViewDataParam, Any?>
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<FifteenMinuteForecastViewData> {
        return viewModel.sduiRepository.getViewData(FifteenMinuteForecastViewData::class, baseParams)
    }
}
