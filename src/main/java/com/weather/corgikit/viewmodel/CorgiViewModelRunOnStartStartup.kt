/*
 * Reactivates app startup through the view model and returns the Job it produces.
 */
package com.weather.corgikit.viewmodel

import com.weather.util.profiling.Profiler
import kotlinx.coroutines.Job

internal class CorgiViewModelRunOnStartStartup(
    private val model: CorgiViewModel,
) {
    suspend fun run(
        scope: Profiler.Scope,
    ): Job {
        return model.appStartup().reactivate()
    }
}
