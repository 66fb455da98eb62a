/*
 * Wraps an untyped source flow so that collectors receive only SubTabsFilter feature results.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SubTabsFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the features map onto the SubTabsFilter feature result.
internal class GetUiFeatureFlow(private val source: Flow<*>) : Flow<FeaturesRepository.FeatureResult<SubTabsFilter, SubTabsFilter.Config>> {
    /**
     * Each collection makes a new GetUiFeatureCollector around the caller's collector, so each
     * source value produces one downstream emission.
     */
    override suspend fun collect(collector: FlowCollector<FeaturesRepository.FeatureResult<SubTabsFilter, SubTabsFilter.Config>>) {
        source
            .collect(GetUiFeatureCollector(collector))
    }
}
