/*
 * Sits between the raw feature map and a collector that expects typed InterruptiveMessagesFeature
 * results, forwarding one result for every map it receives.
 */
package com.weather.corgikit.utils.smartratingsprompt

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.InterruptiveMessagesFeature
import kotlinx.coroutines.flow.FlowCollector

class SmartRatingsFeatureCollector<T>(
    private val downstream: FlowCollector<FeaturesRepository.FeatureResult<InterruptiveMessagesFeature, InterruptiveMessagesFeature.Config>>
) : FlowCollector<Map<*, *>> {
    // Picks the InterruptiveMessagesFeature entry out of the feature map, falling back to an empty result.
    override suspend fun emit(value: Map<*, *>) {
        // The map is keyed by the Java Class object, and the unchecked cast does not check the
        // result's generic types at this point.
        @Suppress("UNCHECKED_CAST")
        val result: FeaturesRepository.FeatureResult<InterruptiveMessagesFeature, InterruptiveMessagesFeature.Config> =
            value[InterruptiveMessagesFeature::class.java] as FeaturesRepository.FeatureResult<InterruptiveMessagesFeature, InterruptiveMessagesFeature.Config>?
                ?: FeaturesRepository.FeatureResult()
        // Exactly one downstream emit happens for each map, including maps that do not have the
        // key.
        downstream.emit(result)
    }
}
