/*
 * Adapts the features stream into a typed stream of tabs filter feature results. It collects the
 * upstream through a FeatureFlowCollector that is given the downstream collector.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.TabsFilterFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the non-null features stream to the tabs filter feature result.
internal class TabsFilterFeatureFlow(
    private val upstream: Flow<Any?>,
) : Flow<FeaturesRepository.FeatureResult<TabsFilterFeature, TabsFilterFeature.Config>> {
    override suspend fun collect(
        collector: FlowCollector<FeaturesRepository.FeatureResult<TabsFilterFeature, TabsFilterFeature.Config>>,
    ) {
        // Each call starts its own upstream collection, which runs only while the caller collects.
        upstream.collect(FeatureFlowCollector(collector))
    }
}
