/*
 * Maps locked layer and add-on ids to upsell placement strings. Any id not listed yields a null
 * placement in the analytics lookups.
 */
@file:JvmName("RadarPageAnalyticsKt")

package com.weather.corgikit.ui.impl.radar.analytics

internal val RADAR_OVERLAY_UPSELL_PLACEMENTS =
    mapOf(
        "snow_48hr_future" to "radar layer_snowfall lock",
        "radar_72hr" to "ultra long range 72-hr radar",
    )

internal val RADAR_ADD_ON_UPSELL_PLACEMENTS =
    mapOf(
        "windstream" to "radar layer_windstream lock",
        "wildfires" to "radar layer_wildfires lock",
    )
