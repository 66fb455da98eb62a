/*
 * Binds the analytics config type to its feature name and serializer, as one shared singleton key.
 */
package com.weather.corgikit.features

import com.weather.corgikit.features.config.AnalyticsConfig
import kotlinx.serialization.KSerializer

/** Analytics feature key; defaults to an all-default [AnalyticsConfig], on. */
public object AnalyticsFeatureKey : FeatureKey<AnalyticsConfig>() {
    override val name: String = "analytics"
    override val serializer: KSerializer<AnalyticsConfig> = AnalyticsConfig.serializer()
    /**
     * Built from constructor defaults, so every config field takes its declared default value.
     */
    override val default: AnalyticsConfig = AnalyticsConfig()
    override val defaultIsOn: Boolean = true
}
