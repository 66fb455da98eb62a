/*
 * Adapts a collector of radar feature results so it accepts maps keyed by feature class, picking
 * the RadarFeature entry out of each emitted map.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.FeaturesRepository.FeatureResult
import com.weather.corgikit.staticassets.features.RadarFeature
import kotlinx.coroutines.flow.FlowCollector

internal class RadarFeatureCollector(private val collector: FlowCollector<FeatureResult<RadarFeature, RadarFeature.Config>>): FlowCollector<Map<*, *>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Map<*, *>) {
        // A map without a RadarFeature entry still yields one emission, a default FeatureResult.
        val result = value[RadarFeature::class.java] as FeatureResult<RadarFeature, RadarFeature.Config>?
        collector.emit(result ?: FeaturesRepository.FeatureResult())
    }
}
