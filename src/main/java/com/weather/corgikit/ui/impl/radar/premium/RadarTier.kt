/*
 * Subscription tiers, from least to most entitled, that decide which radar features are locked.
 */
package com.weather.corgikit.ui.impl.radar.premium

enum class RadarTier {
    Free,
    AdFree,
    LegacyPremium,
    PremiumPro,
}
