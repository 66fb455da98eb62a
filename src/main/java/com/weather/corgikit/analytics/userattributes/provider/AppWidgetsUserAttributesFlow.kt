/*
 * Maps a flow of widget values into attribute maps by collecting the source through a collector
 * adapter that rewrites each value.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.util.AppWidgetWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow
 * used for: AnalyticsAppWidgetsAttributesProvider
 */
internal class AppWidgetsUserAttributesFlow(
    val flow: Flow<AppWidgetWrapper>
) : Flow<Map<String, Any?>> {
    /**
     * Collection is cold: the source flow is collected anew for each caller.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect(
            collector = AppWidgetsUserAttributesCollector(collector)
        )
    }
}
