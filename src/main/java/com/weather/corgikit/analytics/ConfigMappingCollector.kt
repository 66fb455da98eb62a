/*
 * Wraps a downstream collector so that each resolved feature it receives is passed on as just its
 * config.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.features.ResolvedFeature
import com.weather.corgikit.features.config.AnalyticsConfig
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigMappingCollector(
        private val collector: FlowCollector<AnalyticsConfig>
) : FlowCollector<ResolvedFeature<AnalyticsConfig>> {
    override suspend fun emit(value: ResolvedFeature<AnalyticsConfig>) {
        // Suspends until the downstream collector has handled the value.
        collector.emit(value.config)
    }

}
