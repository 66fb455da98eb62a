/*
 * Converts each feature flags config into its upgrade tab enabled flag; any other value type
 * throws at the cast.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig
import kotlinx.coroutines.flow.FlowCollector

internal class UpgradeTabEnabledCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit((value as FeatureFlagsConfig).isUpgradeTabEnabled())
    }
}
