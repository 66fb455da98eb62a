/*
 * Remembers each module's index by node id in one process-wide map shared by all instances,
 * logging every call at info level to the adapters whose filter accepts the analytics tags.
 * saveAll merges indexes in, get reads one back, and flush empties the whole map, so indexes saved
 * before a flush are gone after it.
 */
package com.weather.corgikit.analytics.context

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.util.logging.Logger
import java.util.concurrent.ConcurrentHashMap

internal class MainModuleIndexDataStore(private val logger: Logger) : ModuleIndexDataStore {
    companion object {
        private const val TAG = "ModuleIndexDataStore"
        /**
         * The map is companion storage, so every instance reads and writes the same indexes.
         */
        private val indexesMap = ConcurrentHashMap<ViewDataProvider.NodeId, Int>()
    }

    override suspend fun flush() {
        val tags = LoggingMetaTags.analytics
        if (logger.adapters.any { it.filter.i(TAG, tags) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, tags)) {
                    adapter.i(TAG, tags.distinct(), "flush()")
                }
            }
        }
        // This clears the indexes for every instance, not just this one.
        indexesMap.clear()
    }

    override suspend fun get(moduleId: ViewDataProvider.NodeId): Int? {
        val tags = LoggingMetaTags.analytics
        if (logger.adapters.any { it.filter.i(TAG, tags) }) {
            val message = "get($moduleId)"
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, tags)) {
                    adapter.i(TAG, tags.distinct(), message)
                }
            }
        }
        // Null means no index was saved for this module since the last flush.
        return indexesMap[moduleId]
    }

    override suspend fun saveAll(indexes: Map<ViewDataProvider.NodeId, Int>) {
        val tags = LoggingMetaTags.analytics
        if (logger.adapters.any { it.filter.i(TAG, tags) }) {
            val message = "saveAll($indexes)"
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, tags)) {
                    adapter.i(TAG, tags.distinct(), message)
                }
            }
        }
        // Existing keys are overwritten and keys absent from indexes are kept, so an empty map
        // changes nothing.
        for ((k, v) in indexes) {
            indexesMap[k] = v
        }
    }
}
