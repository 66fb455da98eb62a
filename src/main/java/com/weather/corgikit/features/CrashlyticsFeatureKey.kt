/*
 * Defines the crashlytics feature key: its name, the serializer for its config, a default config,
 * and that it starts switched on.
 */
package com.weather.corgikit.features

import com.weather.corgikit.features.config.CrashlyticsConfig
import kotlinx.serialization.KSerializer

object CrashlyticsFeatureKey : FeatureKey<CrashlyticsConfig>() {
    override val name = "crashlytics"
    override val serializer: KSerializer<CrashlyticsConfig> = CrashlyticsConfig.serializer()
    override val default: CrashlyticsConfig = CrashlyticsConfig()
    override val defaultIsOn: Boolean = true
}
