/*
 * Suspends until the app-state repository reports activation, then returns that activated
 * AppState.
 */
package com.weather.corgikit.viewmodel

import com.weather.corgikit.context.AppState
import com.weather.util.profiling.Profiler

internal class CorgiViewModelRunOnStartActivation(
    private val model: CorgiViewModel,
) {
    suspend fun run(
        scope: Profiler.Scope,
    ): AppState {
        return model.appStateRepository().awaitActivation()
    }
}
