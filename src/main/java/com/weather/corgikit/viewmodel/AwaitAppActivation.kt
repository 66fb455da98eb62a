/*
 * Returns the AppState obtained by suspending on the awaitActivation call of the view model's app
 * state repository.
 */
package com.weather.corgikit.viewmodel

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.util.profiling.Profiler

private suspend fun CorgiViewModel.awaitAppActivation(scope: Profiler.Scope): AppState {
    return appStateRepository().awaitActivation()
}
