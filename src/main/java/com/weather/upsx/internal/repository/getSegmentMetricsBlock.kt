/*
 * Picks which segment metrics call to make from the current user type, then returns that call's
 * Result.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.SegmentMetrics
import kotlinx.coroutines.flow.first

internal  suspend fun MainProfileRepository.getSegmentMetricsBlock() : Result<SegmentMetrics>{
    // Reads only the first user type the flow emits, suspending until one exists; Registered uses
    // the registered call, and every other type uses the unregistered one.
    val result = when(userTypeFlow.first()){
        CurrentUserType.Registered -> profileService.getSegmentMetricsRegistered()
        else -> profileService.getSegmentMetricsUnregistered()


    }

    return result
}
