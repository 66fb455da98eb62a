/*
 * Wraps one request for current-observations view data so it can run later as a deferred task; the
 * base parameters are fixed at construction, and each call returns the repository's Result
 * unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import kotlinx.coroutines.CoroutineScope

/**
 * Separate lambda for CurrentObservationsViewData deferred fetching
 */
internal class CurrentObsDeferredLambda(
    private val viewModel: RoutineTrendingConditionsViewModel,
    private val baseParams: Map<ViewDataParam, Any?>
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<CurrentObservationsViewData> {
        return viewModel.sduiRepository.getViewData(CurrentObservationsViewData::class, baseParams)
    }
}
