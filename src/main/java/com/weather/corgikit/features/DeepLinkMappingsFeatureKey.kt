/*
 * Binds the Android deep link mappings config to its feature name and serializer, and reuses the
 * BundledDeepLinkMappings instance as the default instead of building a new config.
 */
package com.weather.corgikit.features

import com.weather.corgikit.features.config.DeepLinkMappingsConfig
import com.weather.corgikit.features.config.BundledDeepLinkMappings
import kotlinx.serialization.KSerializer

/**
 * Deep link mappings feature key. Default: the bundled mappings, on.
 */
public object DeepLinkMappingsFeatureKey : FeatureKey<DeepLinkMappingsConfig>() {
    override val name: String = "deeplink_mappings_android"
    override val serializer: KSerializer<DeepLinkMappingsConfig> = DeepLinkMappingsConfig.serializer()
    override val default: DeepLinkMappingsConfig = BundledDeepLinkMappings
    override val defaultIsOn: Boolean = true
}
