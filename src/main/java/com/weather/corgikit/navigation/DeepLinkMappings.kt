package com.weather.corgikit.navigation

import com.weather.corgikit.features.DeepLinkMappingsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.config.DeepLinkMappingsConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Live accessor for the active Deep Link Mappings config
 * ([DeepLinkMappingsFeatureKey]).
 *
 * The flow always carries a value: it seeds with the key's default and
 * updates whenever the feature provider emits a new config.
 */
class DeepLinkMappings(
    featureProvider: FeatureProvider,
    scope: CoroutineScope,
) {
    /** Active mapping table; non-null, seeded with the key's default. */
    val current: StateFlow<DeepLinkMappingsConfig> =
        featureProvider.feature(DeepLinkMappingsFeatureKey)
            .map { it.config }
            .stateIn(scope, SharingStarted.Eagerly, DeepLinkMappingsFeatureKey.default)
}
