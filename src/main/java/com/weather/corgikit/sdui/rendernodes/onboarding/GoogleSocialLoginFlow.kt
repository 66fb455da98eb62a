/*
 * Turns a config flow into a boolean flow by handing each collection to
 * GoogleSocialLoginCollector.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold projection of a [FeatureFlagsConfig] flow to its
 * [FeatureFlagsConfig.isGoogleSocialLoginEnabled] value.
 */
class GoogleSocialLoginFlow(
    private val source: Flow<FeatureFlagsConfig>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Suspends until the source completes, and each call builds its own wrapper, so separate
        // collectors share no state.
        source.collect(GoogleSocialLoginCollector(collector))
    }
}
