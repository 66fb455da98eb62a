/*
 * Widget refresh trigger that passes each full refresh request to a WidgetsAutoRefreshManager
 * instance created along with the trigger.
 */
package com.weather.Weather.startup

import android.content.Context
import com.weather.Weather.widgets.WidgetsAutoRefreshManager

internal class DefaultWidgetRefreshTrigger : WidgetRefreshTrigger {
    private val manager = WidgetsAutoRefreshManager()

    override suspend fun triggerAllWidgetsRefresh(context: Context) {
        manager.triggerAllWidgetsRefresh(context)
    }
}
