package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.staticassets.features.CacheControlFeature
import kotlin.reflect.KClass

/**
 * Stale-while-revalidate refresh for a single viewData item: refetches the definition
 * and stores it in the Room SWR cache.
 */
class ViewDataRevalidation(
    private val repository: MainSduiRepository,
    private val viewDataInstanceKey: ViewDataInstanceKey,
    private val clazz: KClass<*>,
    private val viewDataParams: Map<String, Any?>,
    private val networkTimeoutMs: Long,
    private val enforceNetworkConnectivity: Boolean,
    private val cacheKey: String,
    private val window: SwrWindow,
    private val swrConfig: CacheControlFeature.Config,
) {
    /**
     * Runs the guarded fetch; on success the fetched JSON is saved to the SWR cache.
     * The outcome is logged and returned as a [Result].
     */
    suspend operator fun invoke() = repository.guardedRevalidation {
        val result = repository.fetchViewDataDefinition(
            viewDataInstanceKey,
            clazz,
            viewDataParams,
            networkTimeoutMs,
            enforceNetworkConnectivity,
        )
        // Only a successful fetch is saved, stamped with the repository's current epoch second; a
        // failed fetch writes nothing, so the cache keeps whatever it held.
        result.getOrNull()?.let { fetched ->
            repository.saveViewDataToRoomSwr(
                cacheKey,
                fetched.viewDataJson,
                repository.nowEpochSecond(),
                window,
                swrConfig.sduiSwrMaxEntries,
            )
        }
        val logger = repository.logger
        val applicationStates = LoggingMetaTags.applicationStates
        // The message is built only if some adapter accepts debug output for this tag, then sent
        // just to those that do.
        if (logger.adapters.any { it.filter.d("SduiRepository", applicationStates) }) {
            val message = "SWR revalidated viewData=${viewDataInstanceKey.key} success=${result.isSuccess}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("SduiRepository", applicationStates)) {
                    // Duplicate state tags are dropped before handing them to the adapter.
                    adapter.d("SduiRepository", applicationStates.distinct(), message)
                }
            }
        }
        result
    }
}
