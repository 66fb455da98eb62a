/*
 * Maps the app's subscription flags to a radar tier, checking the highest tier first, so a user
 * with both premium and adFree set gets LegacyPremium.
 */
@file:JvmName("RadarTierKt")

package com.weather.corgikit.ui.impl.radar.premium

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.adFree
import com.weather.corgikit.context.premium
import com.weather.corgikit.context.premiumPro

internal fun AppState.radarTier(): RadarTier = when {
    premiumPro() -> RadarTier.PremiumPro
    premium() -> RadarTier.LegacyPremium
    adFree() -> RadarTier.AdFree
    else -> RadarTier.Free
}
