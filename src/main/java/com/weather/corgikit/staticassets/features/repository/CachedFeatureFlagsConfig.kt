/*
 * Holds the repository's feature flag config in a StateFlow collected eagerly on the default
 * dispatcher, and lets callers suspend until the repository's first config arrives.
 */
package com.weather.corgikit.staticassets.features.repository

import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

data class CachedFeatureFlagsConfig(
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val dispatcher: AppDispatchers,
) {
    private val scope: CoroutineScope = createScope("CachedFeatureFlagsConfig", dispatcher = dispatcher.default)
    private val firstConfig = CompletableDeferred<FeatureFlagsConfig>()
    val state: StateFlow<FeatureFlagsConfig> =
        featureFlagsRepository.config
            .onEach { config -> if (!firstConfig.isCompleted) firstConfig.complete(config) }
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = FeatureFlagsConfig(),
            )

    /**
     * Later calls return that first config immediately, not the latest value in state.
     */
    suspend fun awaitConfig(): FeatureFlagsConfig = firstConfig.await()
}
