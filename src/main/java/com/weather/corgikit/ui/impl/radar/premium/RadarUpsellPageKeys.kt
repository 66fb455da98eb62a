/*
 * Purchase page keys carried by PushFeatureLock entries and returned in RadarLockState.Locked;
 * several locks share the 72-hour radar key.
 */
package com.weather.corgikit.ui.impl.radar.premium

// Upsell page keys for the locked radar features.
internal object RadarUpsellPageKeys {
    const val WILDFIRE = "Global Purchase Wildfire Content Module"
    const val WINDSTREAM = "Global Purchase Windstream Content Module"
    const val SNOWFALL_48HR = "Global Purchase 48 Hour Snawfall Content Module"
    const val RADAR_72HR = "Global Purchase 72 Hour Radar Content Module"
}
