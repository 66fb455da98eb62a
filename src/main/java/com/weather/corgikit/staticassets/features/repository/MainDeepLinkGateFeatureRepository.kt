/*
 * Exposes the routines deep-link gate config as a StateFlow built from the features repository's
 * DeepLinkGateFeature configs. Each emission maps to the last non-null routines entry, or to a
 * default RoutinesGateConfig, which is also the value before the first emission.
 */
package com.weather.corgikit.staticassets.features.repository

import com.weather.corgikit.staticassets.features.DeepLinkGateFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class MainDeepLinkGateFeatureRepository(
    featuresRepository: FeaturesRepository,
    dispatchers: AppDispatchers,
) : DeepLinkGateFeatureRepository {
    /**
     * This scope runs the collection behind routinesConfig on the default dispatcher; because
     * sharing is Eagerly, collection starts when this instance is built, before any subscriber.
     */
    private val scope =
        createScope("MainDeepLinkGateFeatureRepository", dispatcher = dispatchers.default)

    // The last non-null routines config across all feature configs wins; falls back to defaults.
    override val routinesConfig: StateFlow<DeepLinkGateFeature.RoutinesGateConfig> =
        featuresRepository.featureFlow<DeepLinkGateFeature, DeepLinkGateFeature.Config>()
            .map { result ->
                result.allConfigs.mapNotNull { it.routines }.lastOrNull()
                    ?: DeepLinkGateFeature.RoutinesGateConfig()
            }
            .stateIn(
                scope,
                SharingStarted.Eagerly,
                DeepLinkGateFeature.RoutinesGateConfig(),
            )
}
