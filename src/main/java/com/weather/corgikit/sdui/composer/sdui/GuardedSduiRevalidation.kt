/*
 * Wraps the fetch, the cache write and the log in guardedRevalidation, whose block value is the
 * fetch result. storablePage decides from the result and the page name whether anything is stored,
 * and the write is capped by the configured SDUI entry limit.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.SduiView

/**
 * Runs a single guarded SWR revalidation fetch of a page and, only when a storable page came back, stores the
 * fresh payload in the Room SDUI SWR cache. The outcome is logged and the fetch result returned.
 */
internal suspend fun MainSduiRepository.guardedSduiRevalidation(
    pageName: String,
    viewParams: Map<NavigationParam, String>,
    enforceNetworkConnectivity: Boolean,
    swrCacheKey: String,
    swrWindow: SwrWindow,
    swrConfig: SduiCacheConfig,
): Result<SduiView> = guardedRevalidation {
    val result = fetchSduiView(pageName, viewParams, enforceNetworkConnectivity)
    // The success flag logged below comes from result, not from this value.
    val sduiView = storablePage(result, pageName)
    if (sduiView != null) {
        saveSduiToRoomSwr(
            swrCacheKey,
            sduiView.sduiJson,
            nowEpochSecond(),
            swrWindow,
            swrConfig.sduiSwrMaxEntries,
        )
    }
    // One state snapshot is checked per adapter, matching the viewData revalidation logging.
    val applicationStates = LoggingMetaTags.applicationStates
    // The message is only built when at least one adapter accepts the tag.
    if (logger.adapters.any { it.filter.d("SduiRepository", applicationStates) }) {
        val message = "SWR revalidated page=$pageName success=${result.isSuccess}"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("SduiRepository", applicationStates)) {
                adapter.d("SduiRepository", applicationStates.distinct(), message)
            }
        }
    }
    // Returned even on failure, as the last expression of the block.
    result
}
