/*
 * Wraps a feature-map flow as a cold flow of sub-tabs filter results. Each collection attaches a
 * GetUiFeatureCollector that forwards one result per map.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SubTabsFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetUiFeatureFlow(
    private val valueFlow: Flow<Map<*, *>>,
) : Flow<FeaturesRepository.FeatureResult<SubTabsFilter, SubTabsFilter.Config>> {

    override suspend fun collect(collector: FlowCollector<FeaturesRepository.FeatureResult<SubTabsFilter, SubTabsFilter.Config>>) {
        // A new adapter is built per collect call, so separate collectors never share state.
        val getUiFeatureCollector = GetUiFeatureCollector(collector)
        valueFlow.collect(getUiFeatureCollector)
    }
}
