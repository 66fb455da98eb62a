/*
 * Presents a flow of resolved analytics feature values as a flow of their plain config.
 * ConfigMappingCollector unwraps each emission on the way through.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.features.ResolvedFeature
import com.weather.corgikit.features.config.AnalyticsConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigFlow(
        private val flow: Flow<ResolvedFeature<AnalyticsConfig>>
) : Flow<AnalyticsConfig> {

    /**
     * Each collect call starts a new collection of the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<AnalyticsConfig>) =
            flow.collect(
                    ConfigMappingCollector(collector)
            )
}
