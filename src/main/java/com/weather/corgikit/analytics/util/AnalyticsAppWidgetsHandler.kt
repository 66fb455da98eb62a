package com.weather.corgikit.analytics.util

import kotlinx.coroutines.flow.StateFlow

interface AnalyticsAppWidgetsHandler {
    fun updateAppWidgetsFlow(appWidget: AppWidgetWrapper)
    /**
     * StateFlow skips a value equal to the current one, so identical updates aren't re-emitted.
     * Null until widgets were first stored.
     */
    val appWidgetsFlow: StateFlow<AppWidgetWrapper?>
}
