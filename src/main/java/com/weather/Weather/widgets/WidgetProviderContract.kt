/*
 * Declares the view callbacks that draw a widget, addressed by its integer ID, in one of four
 * alert or data states, or show or hide its refreshing indicator.
 */
package com.weather.Weather.widgets

import com.weather.Weather.widgets.model.WidgetUpdateRequest

interface WidgetProviderContract {
    interface WeatherWidgetView {
        fun updateWidgetNoAlert(widgetId: Int, updateRequest: WidgetUpdateRequest)
        fun updateWidgetMinorAlert(widgetId: Int, updateRequest: WidgetUpdateRequest)
        fun updateWidgetSevereAlert(widgetId: Int, updateRequest: WidgetUpdateRequest)
        fun updateWidgetDataNotAvailable(widgetId: Int, updateRequest: WidgetUpdateRequest)
        /**
         * The refresh-indicator calls take the same update request as the state calls.
         */
        fun hideWidgetRefreshing(widgetId: Int, updateRequest: WidgetUpdateRequest)
        fun showWidgetRefreshing(widgetId: Int, updateRequest: WidgetUpdateRequest)
    }
}
