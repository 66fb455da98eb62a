package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.staticassets.features.FeaturesRepository.FeatureResult
import com.weather.corgikit.staticassets.features.PrivacyScreensFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Typed projection of a flow of feature results keyed by feature class, narrowed to
 * [PrivacyScreensFeature]. Cold; one upstream subscription per collector. See [TrueOnlyFlow]
 * for the same pattern with [Boolean] output.
 */
class PrivacyScreensFeatureFlow(
    private val source: Flow<Map<Class<*>, FeatureResult<*, *>>>,
) : Flow<FeatureResult<PrivacyScreensFeature, PrivacyScreensFeature.Config>> {

    override suspend fun collect(
        collector: FlowCollector<FeatureResult<PrivacyScreensFeature, PrivacyScreensFeature.Config>>
    ) {
        // A new collector wraps each call, so concurrent collectors share no state; each collect
        // subscribes to source anew and returns when source completes.
        source.collect(PrivacyScreensFeatureCollector(collector))
    }
}
