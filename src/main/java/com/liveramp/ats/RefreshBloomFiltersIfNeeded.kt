/*
 * Reacts to stale bloom filters by syncing at once when automatic sync is configured, and
 * otherwise asks listeners to synchronize. When no refresh is needed, it announces SYNC_FULL only
 * in test mode or when an API key is provided.
 */
package com.liveramp.ats

import com.liveramp.ats.model.LREvent
import com.liveramp.ats.util.logI

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.refreshBloomFiltersIfNeeded() {
    val needToRefresh = LRAtsManagerHelper.needToRefreshBloomFilters()
    logI(this, "Should refresh bloom filters: $needToRefresh")
    if (needToRefresh) {
        // A null at any level of the configuration chain counts as disabled.
        val isAutomaticSyncEnabled =
            LRAtsManagerHelper.configurationProvider?.configuration?.syncConfiguration?.isAutomaticSyncEnabled == true
        if (isAutomaticSyncEnabled) {
            LRAtsManagerHelper.syncFilters(null)
        } else {
            LRAtsManagerHelper.dispatchEvent(LREvent.SHOULD_SYNCHRONIZE)
        }
    } else {
        if (LRAtsManagerHelper.isTestModeActive() || LRAtsManagerHelper.isApiKeyProvided()) {
            LRAtsManagerHelper.dispatchEvent(LREvent.SYNC_FULL)
        }
    }
}
