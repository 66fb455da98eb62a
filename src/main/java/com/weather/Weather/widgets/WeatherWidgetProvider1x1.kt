package com.weather.Weather.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.weather.Weather.weatherconnections.CurrentConditions
import com.weather.Weather.weatherconnections.WeatherAlerts
import com.weather.baselib.util.units.UnitType
import com.weather.corgikit.R
import com.weather.dal.locations.TwcLocation

/**
 * Unlike the 2x2, 4x1 and 4x2 providers, this one is a Glance receiver.
 */
class WeatherWidgetProvider1x1: GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = WeatherWidget1x1()

    companion object {
        /** The layout the gen-2 widget service draws this widget in. */
        @JvmStatic
        fun getLayout(): Int = com.weather.Weather.R.layout.widget_1x1

        /** The gen-2 widget service's drawing of the current conditions (WeatherWidgetService). */
        @JvmStatic
        fun updateWidget(
            context: Context,
            manager: AppWidgetManager,
            appWidgetId: Int,
            location: TwcLocation,
            unit: UnitType,
            currentConditions: CurrentConditions,
            weatherAlerts: WeatherAlerts,
        ) = WeatherWidgetProvider.updateWidget(
            context, manager, appWidgetId, getLayout(), location, unit, currentConditions, weatherAlerts, false
        )

        /**
         * Shows the no-data view of [layout] instead of the weather; a tap sends [intent]. The 1x1
         * has no room for [statusString].
         */
        @JvmStatic
        fun updateFollowMeStatus(
            context: Context,
            manager: AppWidgetManager,
            appWidgetId: Int,
            statusString: String,
            intent: PendingIntent,
            layout: Int,
        ) {
            val views = RemoteViews(context.packageName, layout)
            views.setViewVisibility(R.id.data_layout, View.GONE)
            views.setViewVisibility(R.id.widget_bad_data_text, View.VISIBLE)
            views.setOnClickPendingIntent(R.id.main_layout, intent)
            manager.updateAppWidget(appWidgetId, views)
        }
    }
}
