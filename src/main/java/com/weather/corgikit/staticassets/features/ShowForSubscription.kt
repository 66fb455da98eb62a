/*
 * Serializable subscription flags that each default to false when missing; three of them read
 * hyphenated serialized keys such as "ad-free".
 */
package com.weather.corgikit.staticassets.features

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShowForSubscription (
    val none: Boolean = false,
    @SerialName("ad-free")
    val adFree: Boolean = false,
    @SerialName("legacy-premium")
    val legacyPremium: Boolean = false,
    @SerialName("premium-pro")
    val premiumPro: Boolean = false
)
