/*
 * String keys looked up in the overlay, add-on and animation maps of each tier's RadarFeatureLocks
 * table.
 */
package com.weather.corgikit.ui.impl.radar.premium

// Ids of the radar layers that a tier can lock.
internal object RadarLockIds {
    const val WILDFIRES = "wildfires"
    const val WINDSTREAM = "windstream"
    const val PREMIUM_LIGHTNING = "premium_lightning"
    const val PREMIUM_LOCATIONS = "premium_locations"
    const val SNOW_48HR_FUTURE = "snow_48hr_future"
    const val RADAR_72HR = "radar_72hr"
    /**
     * The two animation ids are spelled differently from the other ids, and a lookup only matches
     * the exact string.
     */
    const val RADAR_72HRS_ANIMATION = "radar-72Hrs"
    const val RADAR_CLOUDS_72HRS_ANIMATION = "radar_clouds-72Hrs"
}
