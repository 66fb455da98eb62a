/*
 * Adapts a downstream map collector so each widget value is forwarded as a single-entry attribute
 * map.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.util.AppWidgetWrapper
import kotlinx.coroutines.flow.FlowCollector

internal class AppWidgetsUserAttributesCollector(
    private val collector: FlowCollector<Map<String, Any?>>
) : FlowCollector<AppWidgetWrapper> {
    override suspend fun emit(value: AppWidgetWrapper) {
        // One entry per emission; the appWidgets value is passed through unchanged.
        collector.emit(
            mapOf(
                "widgets_ds" to
                        value.appWidgets
            )
        )
    }
}
