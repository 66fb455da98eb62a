/*
 * Turns an AnalyticsNode into an analytics value. A non-empty override string wins outright;
 * otherwise the result is the repository's name for the node plus any suffix, or null when the
 * repository has no entry.
 */
package com.weather.corgikit.analytics.analytics.serializer

import com.weather.corgikit.analytics.analytics.model.wrappers.AnalyticsNode
import com.weather.corgikit.analytics.node.AnalyticsNodeRepository

class AnalyticsNodeAnalyticsSerializer(
    private val nodeRepository: AnalyticsNodeRepository,
) : AnalyticsSerializer<AnalyticsNode> {
    override suspend fun serialize(input: AnalyticsNode): Any? {
        // An empty override string counts as absent, so it falls through to the repository lookup.
        return if (!input.overrideModuleIdWithSuffix.isNullOrEmpty()) {
            input.overrideModuleIdWithSuffix
        } else {
            val config = nodeRepository.get(input.nodeId)
            if (config == null) {
                null
            } else {
                // With name "hourly" and suffix "-card" the result is "hourly-card"; a null suffix
                // appends nothing.
                config.name + (input.suffix ?: "")
            }
        }
    }
}
