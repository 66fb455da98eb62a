package com.weather.corgikit.staticassets.features.repository

import com.weather.corgikit.staticassets.features.DeepLinkGateFeature

import kotlinx.coroutines.flow.StateFlow

/**
 * This [DeepLinkGateFeatureRepository] provides access to an instance of the [DeepLinkGateFeature.RoutinesGateConfig].
 */
interface DeepLinkGateFeatureRepository {
    /**
     * A StateFlow always holds a current value, so reading it never suspends.
     */
    val routinesConfig: StateFlow<DeepLinkGateFeature.RoutinesGateConfig>
}
