package com.weather.corgikit.di

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NewRelicFeature

/**
 * Hides the feature and config type arguments behind a plain suspend Boolean call.
 */
internal class NewRelicEnabledLookup(private val featuresRepo: FeaturesRepository) {
    // First distinct New Relic feature result from the non-null feature map; a missing entry counts as disabled.
    suspend operator fun invoke(): Boolean =
        featuresRepo.feature<NewRelicFeature, NewRelicFeature.Config>().isEnabled
}
