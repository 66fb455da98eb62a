/*
 * Produces an updated New Relic init config from the fetched feature configs and targeting flags,
 * leaving the original config unchanged.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NewRelicFeature
import com.weather.corgikit.staticassets.features.NewRelicTargetedUserLogCollectionFeature
import kotlin.jvm.internal.Ref

/**
 * The copy arguments are positional, so they fill NewRelicInitConfig's leading constructor
 * properties in declaration order; the third is true if the user is targeted or enabling is
 * forced, e.g. false and true give true.
 */
private fun updateInitConfig(
    initConfig: NewRelicStartupJob.NewRelicInitConfig,
    newRelicConfig: NewRelicFeature.Config,
    userTargetedConfig: NewRelicTargetedUserLogCollectionFeature.Config,
    isEnabledForUser: Boolean,
    isForcedEnabled: Boolean,
    newRelicFeature: FeaturesRepository.FeatureResult<NewRelicFeature, NewRelicFeature.Config>,
    additionalAttributes: Ref.ObjectRef<Map<String, String>>
): NewRelicStartupJob.NewRelicInitConfig = initConfig.copy(
    newRelicConfig,
    userTargetedConfig,
    isEnabledForUser || isForcedEnabled,
    newRelicFeature.isEnabled,
    additionalAttributes.element
)
