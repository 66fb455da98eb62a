package com.weather.corgikit.sdui.rendernodes.landingpage

import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the feature flags config to whether the upgrade tab is enabled.
internal class UpgradeTabEnabledFlow(
    private val upstream: Flow<FeatureFlagsConfig>,
) : Flow<Boolean> {
    /**
     * Cold flow: each collector gets its own upstream subscription, and repeated equal flags are
     * not filtered here.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(UpgradeTabEnabledCollector(collector))
    }
}
