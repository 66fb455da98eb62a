/*
 * Decides whether the device's current location may become the viewed location: permission and GPS
 * are both required, a cold start then always qualifies, and a warm start qualifies only after
 * more than ten minutes of inactivity.
 */
package com.weather.corgikit.utils

import com.weather.corgikit.context.AppState
import java.util.concurrent.TimeUnit

private const val MAX_INACTIVE_TIME_IN_MINS = 10L

fun canSetCurrentLocationAsViewedLocation(launchType: AppState.StartupLaunchType,
                                          hasLocationPermission: Boolean,
                                          gpsEnabled: Boolean,
                                          inactiveTimeInMillis: Long,
                                          currentTimeInMills: Long): Boolean {
    // The comparison is strict: a gap of exactly 600,000 ms does not count as inactive.
    val isInactive = currentTimeInMills - inactiveTimeInMillis > TimeUnit.MINUTES.toMillis(MAX_INACTIVE_TIME_IN_MINS)

    return hasLocationPermission
            && gpsEnabled
            && (launchType == AppState.StartupLaunchType.Cold || (launchType == AppState.StartupLaunchType.Warm && isInactive))
}
