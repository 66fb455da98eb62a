package com.weather.corgikit.di

import com.weather.experiments.Experiments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Amplitude-flag readiness. Ready once initialization is no longer in progress AND, when it
 * actually initialized, flags have been fetched at least once.
 */
fun amplitudeReadiness(
    initialization: Flow<Experiments.Initialization>,
    fetchCount: Flow<Int>,
): Flow<Boolean> = combine(initialization, fetchCount) { init, fetches ->
    !init.isInitializing && (!init.isInitialized || fetches > 0)
}
