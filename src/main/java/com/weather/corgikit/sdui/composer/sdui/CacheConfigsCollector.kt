package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.features.CacheControlFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository.FeatureResult
import com.weather.util.cache.LruCache
import kotlinx.coroutines.flow.FlowCollector

/**
 * Upper bound on entries for both the sdui cache and the view-data cache.
 */
private const val DEFAULT_LRU_PAGE_COUNT = 20

/**
 * File containing the class that serves as a bridge to convert
 * a flow of type FeatureResult<CacheControlFeature, Config> into a flow
 * of type CacheConfigs.
 */

internal class CacheConfigsCollector(
    private val unsafeFlow: FlowCollector<MainSduiRepository.CacheConfigs>,
    private val repository: MainSduiRepository
) : FlowCollector<FeatureResult<CacheControlFeature, CacheControlFeature.Config>> {

    override suspend fun emit(value: FeatureResult<CacheControlFeature, CacheControlFeature.Config>) {
        val logger = repository.logger
        logger.d("SduiRepository", LoggingMetaTags.applicationStates) {
            "cache configuration=$value"
        }

        // When no config is available, the default Config is used, so the caches are still
        // rebuilt.
        val config = value.getConfigOrDefault { CacheControlFeature.Config() }

        // The caches are recreated whenever the cache configuration is emitted. Entries from
        // the last cache config are merged into the new instances so they are preserved.
        // Each cache keeps at most the 20 least recently used entries.
        val sduiCache =
            LruCache<String, Any>(
                maxEntries = DEFAULT_LRU_PAGE_COUNT,
                expireHours = 30L
            ).merge(repository.lastCacheConfig.sdui)

        // Same size and 30-hour expiry as the sdui cache. Keys are whole view-data parameter maps.
        val viewDataCache =
            LruCache<Map<ViewDataParam, Any>, Any>(
                maxEntries = DEFAULT_LRU_PAGE_COUNT,
                expireHours = 30L
            ).merge(repository.lastCacheConfig.viewData)

        val cacheConfigs =
            MainSduiRepository.CacheConfigs(
                sduiCacheRefreshInSeconds = config.sduiCacheRefreshInSeconds,
                cacheSkipPages = config.cacheSkipPages,
                sdui = sduiCache,
                viewData = viewDataCache,
                cacheFeatureConfig = config
            )

        logger.d("SduiRepository", LoggingMetaTags.module) {
            "cache RECREATED: preserving entries from lastCacheConfig, new instance=${repository.instanceId}"
        }

        // Stored before emitting, so the next config merges from these instances even if the
        // downstream emit suspends or throws.
        repository.lastCacheConfig = cacheConfigs
        unsafeFlow.emit(cacheConfigs)
    }
}
