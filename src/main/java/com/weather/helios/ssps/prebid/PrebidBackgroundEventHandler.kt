/*
 * On return to foreground, refreshes global ORTB targeting if app ext data is enabled. On going to
 * background, makes the next pull-to-refresh skip its refresh.
 */
package com.weather.helios.ssps.prebid

import com.weather.helios.core.HeliosEvent

internal suspend fun PrebidManager.handleBackgroundEvent(
    event: HeliosEvent,
) {
    val newValue = (event as HeliosEvent.AppInBackground).isAppInBackground
    if (!newValue && prebidConfig.config?.enableAppExtData == true) {
        setGlobalOrtbTargetingConfig()
    } else if (newValue) {
        skipPullToRefreshOrtb = true
    }
}
