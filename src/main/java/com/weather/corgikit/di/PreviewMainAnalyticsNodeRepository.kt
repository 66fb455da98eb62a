/*
 * Implements AnalyticsNodeRepository without storing anything. saveAll and overrideName discard
 * their input, and get returns null for every nodeId, so no node config is ever found.
 */
package com.weather.corgikit.di

import com.weather.corgikit.analytics.node.AnalyticsNodeRepository
import com.weather.corgikit.analytics.node.model.AnalyticsNodeConfig
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

object PreviewMainAnalyticsNodeRepository : AnalyticsNodeRepository {
    override suspend fun saveAll(nodesInfo: List<SduiNodeDefinition>) {
    }

    override suspend fun get(nodeId: String): AnalyticsNodeConfig? {
        return null
    }

    override suspend fun overrideName(nodeId: String, analyticsName: String?) {
    }
}
