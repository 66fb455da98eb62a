/*
 * Suspending contract for reading analytics node configurations, renaming one node, and storing
 * configurations built from SDUI node definitions.
 */
package com.weather.corgikit.analytics.node

import com.weather.corgikit.analytics.node.model.AnalyticsNodeConfig
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

interface AnalyticsNodeRepository {
    suspend fun get(nodeId: String): AnalyticsNodeConfig?
    suspend fun overrideName(nodeId: String, analyticsName: String?)
    suspend fun saveAll(nodesInfo: List<SduiNodeDefinition>)

}
