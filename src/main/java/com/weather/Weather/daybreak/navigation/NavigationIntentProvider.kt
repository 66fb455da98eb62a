package com.weather.Weather.daybreak.navigation

import android.app.Activity

/**
 * How a screen was opened: the bottom navigation bar ([BottomNavItemConfigProvider]'s intents) and
 * the snapshot cards' "more" links mark the intents they start with these extras.
 */
object NavigationIntentProvider {
    const val EXTRA_FROM_BOTTOM_NAV = "com.weather.Weather.daybreak.navigation.EXTRA_FROM_BOTTOM_NAV"
    const val EXTRA_FROM_SNAPSHOT_NAV = "com.weather.Weather.daybreak.navigation.EXTRA_FROM_SNAPSHOT_NAV"

    /** Whether [activity] was opened from the bottom navigation bar. */
    @JvmStatic
    fun isActivityStartedFromBottomNav(activity: Activity?): Boolean =
        activity?.intent?.getBooleanExtra(EXTRA_FROM_BOTTOM_NAV, false) ?: false

    /** Whether [activity] was opened from a snapshot card. */
    @JvmStatic
    fun isActivityStartedFromSnapshotNav(activity: Activity?): Boolean =
        activity?.intent?.getBooleanExtra(EXTRA_FROM_SNAPSHOT_NAV, false) ?: false
}
