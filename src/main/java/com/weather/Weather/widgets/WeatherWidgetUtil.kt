package com.weather.Weather.widgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build

/**
 * Widget helpers for the older screens.
 */
object WeatherWidgetUtil {

    /**
     * Asks the launcher to pin the app's 2x2 weather widget (Android 8 and later, where the
     * launcher supports it). Returns whether the request was made.
     */
    @JvmStatic
    fun requestPinAppWidget(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }
        val appWidgetManager = context.getSystemService(AppWidgetManager::class.java) ?: return false
        if (!appWidgetManager.isRequestPinAppWidgetSupported) {
            return false
        }
        return appWidgetManager.requestPinAppWidget(ComponentName(context, WeatherWidgetProvider2x2::class.java), null, null)
    }
}
