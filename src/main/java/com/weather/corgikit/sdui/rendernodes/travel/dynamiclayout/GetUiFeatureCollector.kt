/*
 * Turns each value from an upstream flow into the SubTabsFilter feature result. It reads that
 * result from a map keyed by the feature's Java class and passes it to the downstream collector.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SubTabsFilter
import kotlinx.coroutines.flow.FlowCollector

internal class GetUiFeatureCollector<T>(
    private val downstream: FlowCollector<FeaturesRepository.FeatureResult<SubTabsFilter, SubTabsFilter.Config>>,
) : FlowCollector<T> {
    /**
     * The value must be a Map, or the cast throws. Whatever is stored under the class key is
     * passed on as the typed result, unchecked.
     */
    override suspend fun emit(value: T) {
        // Falls back to an empty result when the feature is absent.
        val featureResult = (value as Map<*, *>)[SubTabsFilter::class.java]
            ?: FeaturesRepository.FeatureResult(null, false, false, null, null)

        downstream.emit(featureResult as FeaturesRepository.FeatureResult<SubTabsFilter, SubTabsFilter.Config>)
    }
}
