/*
 * Wraps an upstream flow of feature maps so every collection routes values through a
 * SubTabsFeatureCollector. It is cold, so each collector restarts the upstream collection.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.staticassets.features.FeaturesRepository.FeatureResult
import com.weather.corgikit.staticassets.features.SubTabsFilter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SubTabsFeatureFlow(
    private val upstream: Flow<Map<*, *>>
) : Flow<FeatureResult<SubTabsFilter, SubTabsFilter.Config>> {

    override suspend fun collect(collector: FlowCollector<FeatureResult<SubTabsFilter, SubTabsFilter.Config>>) {
        upstream.collect(
            SubTabsFeatureCollector(collector)
        )
    }
}
