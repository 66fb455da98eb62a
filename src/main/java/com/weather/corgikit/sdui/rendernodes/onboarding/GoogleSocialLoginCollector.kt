package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * State holder for the typed projection in [GoogleSocialLoginFlow].
 *
 * Maps each emitted [FeatureFlagsConfig] to its
 * [FeatureFlagsConfig.isGoogleSocialLoginEnabled] value, forwarding to the [downstream] [FlowCollector].
 */
class GoogleSocialLoginCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<FeatureFlagsConfig> {
    override suspend fun emit(value: FeatureFlagsConfig) {
        // One Boolean per config, emitted in the caller's coroutine; an exception thrown
        // downstream propagates back through the source's emit.
        downstream.emit(value.isGoogleSocialLoginEnabled)
    }
}
