/*
 * Starts a refresh of every widget through a new WidgetsAutoRefreshManager built for each call.
 */
package com.weather.Weather.widgets

import android.content.Context

internal suspend fun refreshAllWidgets(context: Context) {
    val updates: WidgetsAutoRefreshManager = WidgetsAutoRefreshManager()
    updates.triggerAllWidgetsRefresh(context)
}
