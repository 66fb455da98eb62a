package com.weather.corgikit.features

import com.weather.corgikit.features.config.ProfileRulesConfig
import kotlinx.serialization.KSerializer

/**
 * The active profile's provider rules, read from the `android_profile` flag.
 *
 * `defaultIsOn = true`: an absent record is treated as enabled.
 */
object ProfileRulesFeatureKey : FeatureKey<ProfileRulesConfig>() {
    override val name: String = "android_profile"
    override val serializer: KSerializer<ProfileRulesConfig> = ProfileRulesConfig.serializer()
    /**
     * A fresh ProfileRulesConfig() is used both for an absent record and for a payload that fails
     * to decode.
     */
    override val default: ProfileRulesConfig = ProfileRulesConfig()
    override val defaultIsOn: Boolean = true
}
