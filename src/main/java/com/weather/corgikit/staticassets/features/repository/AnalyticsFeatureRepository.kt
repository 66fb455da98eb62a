package com.weather.corgikit.staticassets.features.repository

import com.weather.corgikit.staticassets.features.AnalyticsFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Accesses configurations for all [AnalyticsFeature]s in this client.
 *
 * @param featuresRepository the collection of features
 */
data class AnalyticsFeatureRepository(private val featuresRepository: FeaturesRepository) {
    /**
     * Returns a [Flow] that emits configurations for all [AnalyticsFeature]s.
     */
    fun getConfig(): Flow<AnalyticsFeatureConfig> =
        featuresRepository.featureFlow<AnalyticsFeature, AnalyticsFeature.Config>().distinctUntilChanged().map { feature ->
            AnalyticsFeatureConfig(feature.allConfigs.map { it.configs }.fold(emptyMap()) { acc, map -> acc + map })
        }
}
