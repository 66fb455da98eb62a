/*
 * The three ways a premium feature can be presented to the user.
 */
package com.weather.corgikit.context

enum class PremiumFeatureVisibility {
    Available,
    Upsell,
    Hidden
}
