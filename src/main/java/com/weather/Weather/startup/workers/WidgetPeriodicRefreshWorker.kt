/*
 * Reports which widget sizes the user has installed to analytics, then asks the auto-refresh
 * manager to refresh every widget. Analytics work runs first and swallows its own exceptions, so a
 * failure there never prevents the refresh.
 */
package com.weather.Weather.startup.workers

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.Weather.widgets.WeatherWidgetProvider
import com.weather.Weather.widgets.WidgetsAutoRefreshManager
import com.weather.Weather.widgets.model.WidgetModel
import com.weather.corgikit.analytics.util.AnalyticsAppWidgetsHandler
import com.weather.corgikit.analytics.util.AppWidgetWrapper
import com.weather.util.logging.Logger

class WidgetPeriodicRefreshWorker(
    override val context: Context,
    override val logger: Logger,
    private val analyticsAppWidgetsHandler: AnalyticsAppWidgetsHandler
) : PeriodicWorker {

    override suspend fun doWork() {
        logger.d("WidgetPeriodicRefreshWorker", LoggingMetaTags.periodicRefresh) { "WidgetPeriodicRefreshWorker Started" }
        trackWidgetAnalytics()
        WidgetsAutoRefreshManager().triggerAllWidgetsRefresh(context)
    }

    private fun trackWidgetAnalytics() {

        try {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val allWidgetSizes = arrayListOf<String>()

            // Each provider class is checked for installed instances. Classes with no placed
            // widgets add nothing to the list.
            for (widgetClass in WeatherWidgetProvider.WIDGET_CLASSES) {
                val componentName = ComponentName(context, widgetClass)
                val widgetIds = appWidgetManager.getAppWidgetIds(componentName)

                if (widgetIds.isNotEmpty()) {
                    val provider = widgetClass.name
                    val model = WidgetModel(provider)
                    // The size label comes from a WidgetModel keyed by the provider's class name,
                    // and a missing value becomes "unknown".
                    val size =
                        model.analyticsWidgetSize.value ?: "unknown"
                    allWidgetSizes.add(size)
                }
            }

            // Having no widgets is reported as a null list, not an empty one. Otherwise duplicate
            // sizes collapse, so two providers both reporting "4x2" send ["4x2"].
            if (allWidgetSizes.isEmpty()) {
                analyticsAppWidgetsHandler.updateAppWidgetsFlow(AppWidgetWrapper(null))
            } else {
                analyticsAppWidgetsHandler.updateAppWidgetsFlow(AppWidgetWrapper(allWidgetSizes.distinct()))
            }
        } catch (e: Exception) {
            // Failures are logged only as warnings, and doWork continues to the refresh.
            logger.w("WidgetPeriodicRefreshWorker", LoggingMetaTags.periodicRefresh) { "Analytics tracking failed: ${e.message}" }
        }
    }
}
