/*
 * Turns a flow of feature-result maps keyed by class into a flow carrying just the targeted user
 * log collection feature result for each map.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NewRelicTargetedUserLogCollectionFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class NewRelicTargetedUserLogFeatureFlow(
    private val source: Flow<Map<Class<*>, FeaturesRepository.FeatureResult<*, *>>>,
) : Flow<FeaturesRepository.FeatureResult<NewRelicTargetedUserLogCollectionFeature, NewRelicTargetedUserLogCollectionFeature.Config>> {
    override suspend fun collect(
        collector: FlowCollector<FeaturesRepository.FeatureResult<NewRelicTargetedUserLogCollectionFeature, NewRelicTargetedUserLogCollectionFeature.Config>>
    ) {
        // Wraps the downstream collector so every source emission is looked up and re-emitted,
        // with errors from the source propagating.
        source.collect(NewRelicTargetedUserLogFeatureCollector(collector))
    }
}
