package com.weather.Weather.widgets

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * Unlike the 2x2, 4x1 and 4x2 providers, this one is a Glance receiver.
 */
class WeatherWidgetProvider1x1: GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = WeatherWidget1x1()
}
