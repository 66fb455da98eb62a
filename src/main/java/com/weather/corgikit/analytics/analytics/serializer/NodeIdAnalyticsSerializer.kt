/*
 * Serializes a view node id for analytics as the name the repository holds for it, yielding null
 * when the repository has no entry for that id.
 */
package com.weather.corgikit.analytics.analytics.serializer

import com.weather.corgikit.analytics.node.AnalyticsNodeRepository
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

class NodeIdAnalyticsSerializer(
    private val nodeRepository: AnalyticsNodeRepository,
) : AnalyticsSerializer<ViewDataProvider.NodeId> {
    override suspend fun serialize(input: ViewDataProvider.NodeId) =
        nodeRepository.get(input.value)?.name
}
