/*
 * Keeps analytics node configs in memory, keyed by node id, and logs each lookup and save at info
 * level under the analytics tag. The map lives in the companion object, so every instance shares
 * the same entries for the life of the process.
 */
package com.weather.corgikit.analytics.node

import com.weather.corgikit.analytics.node.model.AnalyticsNodeConfig
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import java.util.concurrent.ConcurrentHashMap

class MainAnalyticsNodeDataStore(
    private val logger: Logger,
) : AnalyticsNodeDataStore {

    companion object {
        private const val TAG = "AnalyticsNodeDataStore"
        /**
         * Shared by every instance of this class.
         */
        private val nodesMap = ConcurrentHashMap<String, AnalyticsNodeConfig>()
    }

    override suspend fun get(nodeId: String): AnalyticsNodeConfig? {
        val analytics = LoggingMetaTags.analytics
        // Build the message only if some adapter accepts it
        if (logger.adapters.any { it.filter.i(TAG, analytics) }) {
            val message = "get($nodeId)"
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, analytics)) {
                    adapter.i(TAG, analytics.distinct(), message)
                }
            }
        }
        // Returns null when no config with this id has been saved.
        return nodesMap[nodeId]
    }

    override suspend fun save(node: AnalyticsNodeConfig) {
        val analytics = LoggingMetaTags.analytics
        if (logger.adapters.any { it.filter.i(TAG, analytics) }) {
            // Built only after the check above, so the config's toString runs only when some
            // adapter will take the message.
            val message = "save($node)"
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, analytics)) {
                    adapter.i(TAG, analytics.distinct(), message)
                }
            }
        }
        // Keyed by node.id, so a later save with the same id replaces the earlier config.
        nodesMap[node.id] = node
    }
}
