/*
 * Serves feature values to tests from fields the caller sets, and counts how often readiness and
 * warm-up are requested. warmUp and selectedSource suspend on optional gates until a test
 * completes them. feature either follows analyticsConfigState for the analytics key or emits one
 * value from the resolved map.
 */
package com.weather.corgikit.testfakes

import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.FeatureSource
import com.weather.corgikit.features.ResolvedFeature
import com.weather.corgikit.features.config.AnalyticsConfig
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Fake implementation of [FeatureProvider] for tests. Returns a fixed source and a map of resolved features.
 * Missing features resolve to [ResolvedFeature.default] with the requested key.
 * The analytics feature follows [analyticsConfigState] while it holds a config.
 */
class FakeFeatureProvider(
    var selectedSource: FeatureSource = FeatureSource.StaticAssets,
    var resolved: Map<FeatureKey<*>, ResolvedFeature<*>> = emptyMap(),
    analyticsConfig: AnalyticsConfig? = null,
) : FeatureProvider {
    val analyticsConfigState: MutableStateFlow<AnalyticsConfig?> = MutableStateFlow(analyticsConfig)

    var warmUpCallCount: Int = 0
        private set

    var awaitReadyCallCount: Int = 0
        private set

    /** Optional gate to defer [warmUp] completion from unit tests. */
    var warmUpGate: CompletableDeferred<Unit>? = null

    /** Optional gate to defer [selectedSource] resolution from unit tests. */
    var selectedSourceGate: CompletableDeferred<Unit>? = null

    override suspend fun awaitReady() {
        awaitReadyCallCount += 1
    }

    override suspend fun warmUp() {
        warmUpCallCount += 1
        // Counts before waiting, so a test can see the call while it is still suspended on the
        // gate.
        warmUpGate?.await()
    }

    override suspend fun selectedSource(): FeatureSource {
        selectedSourceGate?.await()
        return selectedSource
    }

    @Suppress("UNCHECKED_CAST")
    override fun <C> feature(key: FeatureKey<C>): Flow<ResolvedFeature<C>> {
        // The null check runs once, when feature is called. If no config is set at that point, the
        // analytics key falls through to the resolved map and later configs are not seen. Once
        // this branch is taken, later null values are skipped by filterNotNull, and selectedSource
        // is read at each emission.
        if (key == AnalyticsFeatureKey && analyticsConfigState.value != null) {
            return analyticsConfigState.filterNotNull().map { config ->
                ResolvedFeature(key.defaultIsOn, config as C, selectedSource)
            }
        }
        val feature =
            (resolved[key] as? ResolvedFeature<C>)
                ?: (ResolvedFeature.default(key) as ResolvedFeature<C>)
        return flowOf(feature)
    }
}
