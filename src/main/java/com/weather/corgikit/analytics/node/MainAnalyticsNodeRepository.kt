/*
 * Wraps an AnalyticsNodeDataStore, logging each call under the analytics tag and passing reads and
 * writes to the store. saveAll turns definitions into configurations with fallback names and empty
 * event maps, saved one at a time. overrideName changes only the name of a node already stored.
 */
package com.weather.corgikit.analytics.node

import com.weather.corgikit.analytics.node.model.AnalyticsNodeConfig
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.util.logging.Logger

class MainAnalyticsNodeRepository(
    private val dataStore: AnalyticsNodeDataStore,
    private val logger: Logger
): AnalyticsNodeRepository {

    override suspend fun get(nodeId: String): AnalyticsNodeConfig? {
        logger.i(TAG, LoggingMetaTags.analytics, message = { "get($nodeId)" })
        val result = dataStore.get(nodeId)
        if (result == null) {
            // A missing node is logged as an error, and null is still returned to the caller.
            logger.e(TAG, LoggingMetaTags.analytics, message = { "Couldn't find node $nodeId" })
        }
        return result
    }

    override suspend fun overrideName(nodeId: String, analyticsName: String?) {
        logger.i(TAG, LoggingMetaTags.analytics, message = { "overrideName($nodeId, $analyticsName)" })
        val currentNode = dataStore.get(nodeId)
        // Nothing is saved when the node is absent, and a null name is stored as "NotSet".
        currentNode?.let { node ->
            dataStore.save(node.copy(name = analyticsName ?: "NotSet"))
        }
    }

    override suspend fun saveAll(nodesInfo: List<SduiNodeDefinition>) {
        logger.i(TAG, LoggingMetaTags.analytics, message = { "saveAll($nodesInfo)" })
        // A null or blank analytics name falls back to "NotSet(<name>)", so a _name of "Header"
        // gives "NotSet(Header)".
        nodesInfo.forEach { node ->
            val newAnalyticsNode = AnalyticsNodeConfig(
                id = node._id,
                name = node._analyticsName?.takeIf { it.isNotBlank() } ?: "NotSet(${node._name})",
                events = node._analyticsEvents ?: mapOf(),
            )
            dataStore.save(newAnalyticsNode)
        }
    }

    companion object {
        private const val TAG = "AnalyticsNodeRepository"
    }

}
