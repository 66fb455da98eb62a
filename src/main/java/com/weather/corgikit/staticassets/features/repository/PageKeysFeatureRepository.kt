/*
 * Exposes the page-keys feature as a flow of PageKeysConfig, merging all configs the features
 * repository emits for it into one key map.
 */
package com.weather.corgikit.staticassets.features.repository

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.PageKeysFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Equal consecutive results are skipped; folding from an empty map means no configs give an empty
 * map, and {a=1} then {a=2, b=3} yields {a=2, b=3}.
 */
class PageKeysFeatureRepository(
    val featuresRepository: FeaturesRepository,
) : PageKeysFeatureRepositoryInterface {
    /**
     * Transform the result of [FeaturesRepository.features] into a [PageKeysConfig]
     */
    override val pageKeysConfigFlow: Flow<PageKeysConfig> =
        featuresRepository.featureFlow<PageKeysFeature, PageKeysFeature.Config>()
            .distinctUntilChanged()
            .map { result ->
                // Later configs override page keys of earlier ones
                PageKeysConfig(
                    result.allConfigs.fold(emptyMap()) { pageKeys, config ->
                        pageKeys + config.pageKeys
                    }
                )
            }
}
