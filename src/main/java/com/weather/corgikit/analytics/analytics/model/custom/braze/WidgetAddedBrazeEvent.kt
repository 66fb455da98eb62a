/*
 * Custom Braze event reporting which kind of widget was added, based on its provider class name.
 */
package com.weather.corgikit.analytics.analytics.model.custom.braze

import com.weather.Weather.widgets.WeatherWidgetProviderTwoRowsResizable

class WidgetAddedBrazeEvent(widgetClassName: String) : BrazeEvent.Custom(
    name = NAME,
    attributes = mapOf(
        ATTR_WIDGET_TYPE to when (widgetClassName) {
            /**
             * Every other class name, including unknown ones, is reported as "current conditions".
             */
            WeatherWidgetProviderTwoRowsResizable::class.java.name -> "forecast"
            else -> "current conditions"
        },
    ),
) {
    companion object {
        const val NAME = "widget-added"
        private const val ATTR_WIDGET_TYPE = "widgetType"
    }
}
