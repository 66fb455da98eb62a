package com.weather.Weather.startup

import android.content.Context

/**
 * Interface for triggering widget refresh across all widgets.
 *
 * Used by WidgetReconnectRefreshSubJob when the network returns online.
 */
interface WidgetRefreshTrigger {
    /**
     * Triggers a refresh for all widgets.
     *
     * @param context Context used for the refresh
     */
    suspend fun triggerAllWidgetsRefresh(context: Context)
}
