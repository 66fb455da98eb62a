/*
 * Presents a map-emitting upstream flow as a flow of radar feature results: collecting it collects
 * the upstream, passing each map through RadarFeatureCollector, which extracts or defaults the
 * radar entry.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.staticassets.features.FeaturesRepository.FeatureResult
import com.weather.corgikit.staticassets.features.RadarFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RadarFeatureFlow(private val upstream: Flow<Map<*, *>>): Flow<FeatureResult<RadarFeature, RadarFeature.Config>> {
    override suspend fun collect(collector: FlowCollector<FeatureResult<RadarFeature, RadarFeature.Config>>) {
        upstream.collect(RadarFeatureCollector(collector))
    }
}
