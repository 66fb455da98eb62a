package com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle

/** Horizon windows (in days) that bucket a trip's position in its lifecycle. */
object TripWindows {
    const val UPCOMING_DAYS: Long = 14
    /**
     * The resolver treats each day here as exactly 24 hours.
     */
    const val ACTIVE_DAYS: Long = 3
}
