/*
 * Adapter that sends each resolved feature downstream as its AnalyticsConfig moEngageEnabled flag,
 * one Boolean per upstream value.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.features.ResolvedFeature
import com.weather.corgikit.features.config.AnalyticsConfig
import kotlinx.coroutines.flow.FlowCollector

class MoEngageEnabledCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<ResolvedFeature<*>> {
    override suspend fun emit(value: ResolvedFeature<*>) {
        // The cast requires an AnalyticsConfig.
        collector.emit((value.config as AnalyticsConfig).moEngageEnabled)
    }
}
