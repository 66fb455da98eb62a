/*
 * Turns each resolved feature into its MoEngage enabled flag and passes that flag to the wrapped
 * collector.
 */
package com.weather.corgikit.analytics.marketing

import com.weather.corgikit.features.ResolvedFeature
import com.weather.corgikit.features.config.AnalyticsConfig

import kotlinx.coroutines.flow.FlowCollector

internal class MoEngageEnabledCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<ResolvedFeature> {
    override suspend fun emit(value: ResolvedFeature) {
        // The cast throws ClassCastException when the feature's config is not an AnalyticsConfig.
        collector.emit((value.config as AnalyticsConfig).moEngageEnabled)
    }
}
