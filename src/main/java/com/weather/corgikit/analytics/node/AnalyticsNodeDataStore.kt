/*
 * Suspending storage contract that looks up and stores analytics node configurations by node ID.
 */
package com.weather.corgikit.analytics.node

import com.weather.corgikit.analytics.node.model.AnalyticsNodeConfig

interface AnalyticsNodeDataStore {
    suspend fun get(nodeId: String): AnalyticsNodeConfig?
    suspend fun save(node: AnalyticsNodeConfig)
}
