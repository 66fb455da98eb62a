/*
 * Fetches a viewData definition, writes its JSON into the SWR store stamped with the current epoch
 * second, then sends a debug line to every logging adapter whose filter accepts the SduiRepository
 * tag.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.ViewDataDefinition
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import kotlin.reflect.KClass

/**
 * Runs a single SWR revalidation fetch for a viewData instance and, only when the fetch succeeded, stores the
 * fresh payload in the Room viewData SWR cache. The outcome is logged and the fetch result returned.
 */
internal suspend fun <ViewDataType : ViewData> MainSduiRepository.revalidateViewDataAndLog(
    key: ViewDataInstanceKey,
    clazz: KClass<ViewDataType>,
    params: Map<ViewDataParam, Any?>,
    networkTimeoutMs: Long,
    enforceNetworkConnectivity: Boolean,
    cacheKey: String,
    window: SwrWindow,
    maxEntries: Int,
): Result<ViewDataDefinition<ViewDataType>> {
    // A failed fetch is handed back as is; nothing here retries or rethrows it.
    val result = fetchViewDataDefinition(
        key,
        clazz,
        params,
        networkTimeoutMs,
        enforceNetworkConnectivity,
    )
    // getOrNull yields null on failure, so a failed fetch writes nothing to the cache.
    result.getOrNull()?.let { definition ->
        saveViewDataToRoomSwr(
            cacheKey,
            definition.viewDataJson,
            nowEpochSecond(),
            window,
            maxEntries,
        )
    }
    // Read once so the filter checks and the emitted tags use the same snapshot.
    val applicationStates = LoggingMetaTags.applicationStates
    // The message is only built when at least one adapter accepts the tag.
    if (logger.adapters.any { it.filter.d("SduiRepository", applicationStates) }) {
        val message = "SWR revalidated viewData=${key.key} success=${result.isSuccess}"
        for (adapter in logger.adapters) {
            // Each adapter is filtered again, so only adapters that accept the tag receive the
            // message.
            if (adapter.filter.d("SduiRepository", applicationStates)) {
                // Tags are deduplicated only for emission; the filters see the raw list.
                adapter.d("SduiRepository", applicationStates.distinct(), message)
            }
        }
    }
    return result
}
