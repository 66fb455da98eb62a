/*
 * Picks the PrivacyScreensFeature entry out of each emitted feature map and passes it on, typed,
 * to the wrapped collector.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.staticassets.features.FeaturesRepository.FeatureResult
import com.weather.corgikit.staticassets.features.PrivacyScreensFeature
import kotlinx.coroutines.flow.FlowCollector

/**
 * Per-collect state holder backing [PrivacyScreensFeatureFlow]. Falls back to an empty
 * result when the map has no entry for [PrivacyScreensFeature].
 */
class PrivacyScreensFeatureCollector(
    private val collector: FlowCollector<FeatureResult<PrivacyScreensFeature, PrivacyScreensFeature.Config>>,
) : FlowCollector<Map<Class<*>, FeatureResult<*, *>>> {

    /**
     * The map values are untyped, so at runtime this cast checks only the FeatureResult class and
     * not its type arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Map<Class<*>, FeatureResult<*, *>>) {
        // A missing key still produces a value: a result with a null feature, a null quickSetting
        // and inDevMenu false.
        val result = (
            value[PrivacyScreensFeature::class.java]
                ?: FeatureResult<PrivacyScreensFeature, PrivacyScreensFeature.Config>(feature = null, inDevMenu = false, quickSetting = null)
            ) as FeatureResult<PrivacyScreensFeature, PrivacyScreensFeature.Config>
        // Emits once for every upstream map, even when the entry is unchanged.
        collector.emit(result)
    }
}
