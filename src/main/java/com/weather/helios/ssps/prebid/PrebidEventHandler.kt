/*
 * Refreshes global ORTB targeting only when app ext data is enabled.
 */
package com.weather.helios.ssps.prebid

internal suspend fun PrebidManager.refreshGlobalOrtbIfEnabled() {
    if (prebidConfig.config?.enableAppExtData == true) {
        setGlobalOrtbTargetingConfig()
    }
}
