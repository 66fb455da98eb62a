/*
 * Adapts a stream of feature maps into a stream holding only the sub-tabs filter result. Each
 * upstream map is turned into exactly one downstream emission, even when the map has no entry for
 * that feature.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SubTabsFilter
import kotlinx.coroutines.flow.FlowCollector

internal class GetUiFeatureCollector(
    private val collector: FlowCollector<FeaturesRepository.FeatureResult<SubTabsFilter, SubTabsFilter.Config>>
) : FlowCollector<Map<*, *>> {

    override suspend fun emit(value: Map<*, *>) {
        // A missing feature entry falls back to an empty, disabled result
        val subTabsFilterFlag = (
            value[SubTabsFilter::class.java]
                ?: FeaturesRepository.FeatureResult<SubTabsFilter, SubTabsFilter.Config>(null, false, false, null, null)
            ) as FeaturesRepository.FeatureResult<SubTabsFilter, SubTabsFilter.Config>
        // Forwarding on every map, including fallback ones, means downstream always receives a
        // value and never stalls waiting for the feature to appear.
        collector.emit(subTabsFilterFlag)
    }
}
