package com.weather.corgikit.features

import kotlinx.coroutines.flow.Flow

/**
 * Gives the feature flags, each resolved from the backend that the global config selects (see
 * [FeatureSource]), or from the key's default.
 */
interface FeatureProvider {
    /** The resolved value of [key], again each time it changes. */
    fun <C> feature(key: FeatureKey<C>): Flow<ResolvedFeature<C>>

    /** Suspends until the selected backend has loaded its flags. */
    suspend fun awaitReady()

    /** Selects the backend now, so that later reads need not wait for the global config. */
    suspend fun warmUp()

    /** The backend that serves the flags, selected once from the global config. */
    suspend fun selectedSource(): FeatureSource
}
