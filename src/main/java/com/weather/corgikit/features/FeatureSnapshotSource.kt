package com.weather.corgikit.features

import kotlinx.coroutines.flow.Flow

/**
 * The read-through contract a feature provider resolves against. Every method keys by the feature's
 * well-known **name** ([FeatureKey.name]), not a [FeatureKey] instance.
 */
interface FeatureSnapshotSource {
    /** Which [FeatureSource] tier this read-through reads from. */
    val source: FeatureSource

    /** Resolve [name]'s snapshot for [FeatureSnapshotSource.source]. */
    fun snapshot(name: String): FeatureSnapshot

    /** Whether this read-through has finished loading; `false` unless an implementation overrides it. */
    fun isLoaded(): Boolean = false

    /** Suspends until this read-through has finished loading. */
    suspend fun awaitReady()

    /** Observe [name]'s snapshot as it changes. */
    fun observe(name: String): Flow<FeatureSnapshot>
}
