package com.weather.Weather.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import com.weather.Weather.weatherconnections.CurrentConditions
import com.weather.Weather.weatherconnections.DailyForecast
import com.weather.Weather.weatherconnections.WeatherAlerts
import com.weather.Weather.widgets.model.WidgetType
import com.weather.baselib.util.units.UnitType
import com.weather.corgikit.R
import com.weather.dal.locations.TwcLocation

class WeatherWidgetProvider4x1: WeatherWidgetProvider() {

    /**
     * widget_4x1 must match WidgetType.FourByOne returned by getType.
     */
    override fun getLayoutId(): Int {
        return R.layout.widget_4x1
    }

    override fun getType(): WidgetType {
        return WidgetType.FourByOne
    }

    companion object {
        /** The layout the gen-2 widget service draws this widget in. */
        @JvmStatic
        fun getLayout(): Int = R.layout.widget_4x1

        /**
         * The gen-2 widget service's drawing of the current conditions (WeatherWidgetService), with
         * the phrase; the 4x1 layout has no row for [dailyForecast], which is not drawn.
         */
        @JvmStatic
        fun updateWidget(
            context: Context,
            manager: AppWidgetManager,
            appWidgetId: Int,
            location: TwcLocation,
            unit: UnitType,
            currentConditions: CurrentConditions,
            weatherAlerts: WeatherAlerts,
            dailyForecast: DailyForecast,
        ) = WeatherWidgetProvider.updateWidget(
            context, manager, appWidgetId, getLayout(), location, unit, currentConditions, weatherAlerts, true
        )
    }
}
