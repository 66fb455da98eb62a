/*
 * Adapts a flow of feature maps into SubTabsFilter results. Each map is looked up by the
 * SubTabsFilter class key, and a non-loading, data-less result stands in when the key is absent.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.staticassets.features.FeaturesRepository.FeatureResult
import com.weather.corgikit.staticassets.features.SubTabsFilter

import kotlinx.coroutines.flow.FlowCollector

internal class SubTabsFeatureCollector(
    private val downstream: FlowCollector<FeatureResult<SubTabsFilter, SubTabsFilter.Config>>
) : FlowCollector<Map<*, *>> {
    override suspend fun emit(value: Map<*, *>) {
        // At runtime only the FeatureResult class is checked, so a value of another type under
        // this key throws here.
        @Suppress("UNCHECKED_CAST")
        val featureResult = (value[SubTabsFilter::class.java]
            ?: FeatureResult<SubTabsFilter, SubTabsFilter.Config>(null, featureLoading = false, data = null)
        ) as FeatureResult<SubTabsFilter, SubTabsFilter.Config>
        downstream.emit(featureResult)
    }
}
