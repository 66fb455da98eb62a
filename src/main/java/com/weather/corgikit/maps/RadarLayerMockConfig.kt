package com.weather.corgikit.maps

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.RadarMockLayersFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Boundary adapter that projects [RadarMockLayersFeature] out of [FeaturesRepository].
 */
class RadarLayerMockConfig(
    val featuresRepository: FeaturesRepository,
    val scope: CoroutineScope,
) {
    /**
     * Always emits a value: the feature's effective config when loaded, or [RadarMockLayersFeature.Config]
     * defaults until the first runtime load completes.
     */
    val mockLayers: StateFlow<RadarMockLayersFeature.Config> =
        featuresRepository.featureFlow<RadarMockLayersFeature, RadarMockLayersFeature.Config>()
            .map { result -> result.getConfigOrDefault { RadarMockLayersFeature.Config() } }
            .stateIn(scope, SharingStarted.Eagerly, RadarMockLayersFeature.Config())
}
