/*
 * On pull-to-refresh, refreshes global ORTB targeting if enabled, but skips one refresh after
 * backgrounding and clears that flag.
 */
package com.weather.helios.ssps.prebid

internal suspend fun PrebidManager.handlePullToRefreshOrtb() {
    if (skipPullToRefreshOrtb) {
        skipPullToRefreshOrtb = false
    } else if (prebidConfig.config?.enableAppExtData == true) {
        setGlobalOrtbTargetingConfig()
    }
}
