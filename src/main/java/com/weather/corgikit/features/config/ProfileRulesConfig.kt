/*
 * Serializable profile rules; a missing deviceMayHaveProfile decodes to its no-argument default.
 */
package com.weather.corgikit.features.config

import kotlinx.serialization.Serializable

@Serializable
data class ProfileRulesConfig(
    val deviceMayHaveProfile: DeviceMayHaveProfileRule = DeviceMayHaveProfileRule(),
)
