/*
 * Supplies widget user attributes: the handler's widget flow, minus nulls, is wrapped so each
 * value becomes an attribute map.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.corgikit.analytics.util.AnalyticsAppWidgetsHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class AnalyticsAppWidgetsAttributesProvider(
    private val analyticsAppWidgetsHandler: AnalyticsAppWidgetsHandler
) : AnalyticsUserAttributesProvider {
    override suspend fun getUserAttributes(): Flow<Map<String, Any?>> {
        // Nulls are removed because the wrapping flow takes only non-null widget values.
        val hasAWorkingWidget = analyticsAppWidgetsHandler.appWidgetsFlow.filterNotNull()
        return AppWidgetsUserAttributesFlow(hasAWorkingWidget)
    }
}
