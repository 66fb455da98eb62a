package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SduiKitPrefetchFeature
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig

private fun createDefaultSduiConfig() = SduiKitPrefetchFeature.Config()

/** Collects the distinct viewDatas of all configured pages when the SDUI kit is enabled in feature flags. */
internal suspend fun sduiPrefetchPages(
    result: FeaturesRepository.FeatureResult<SduiKitPrefetchFeature, SduiKitPrefetchFeature.Config>,
    config: FeatureFlagsConfig
): List<String> {
    val featureConfig = result.getConfigOrDefault(::createDefaultSduiConfig)
    // A viewData shared by several pages appears only once, in first-seen order.
    return featureConfig.pages
        .filter {
            // The flag check ignores the page, so a disabled kit gives an empty list whatever
            // pages are configured.
            config.isSduiKitEnabled()
        }
        .flatMap { page ->
            page.viewDatas
        }
        .distinct()
}
