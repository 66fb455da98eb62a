/*
 * Declares the feature key for New Relic, off by default, with `NewRelicConfig` as its config.
 */
package com.weather.corgikit.features

import com.weather.corgikit.features.config.NewRelicConfig
import kotlinx.serialization.KSerializer

/**
 * The New Relic feature's gate plus its live [NewRelicConfig]. Defaults `isOn = false`.
 */
object NewRelicFeatureKey : FeatureKey<NewRelicConfig>() {
    override val defaultIsOn: Boolean = false
    /**
     * Tiers and cache rows are matched by this exact string, not by the object.
     */
    override val name: String = "new-relic-android"
    override val serializer: KSerializer<NewRelicConfig> = NewRelicConfig.serializer()
    override val default: NewRelicConfig = NewRelicConfig()
}
