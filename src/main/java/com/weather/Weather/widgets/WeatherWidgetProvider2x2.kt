/*
 * Binds the 2x2 widget to its layout and WidgetType for the WeatherWidgetProvider base class, and
 * gives the gen-2 service static entry points that Java can reach through @JvmStatic. Its
 * updateWidget forwards everything to WeatherWidgetProvider.updateWidget with this layout and a
 * final flag of false, where the 4x1 passes true.
 */
package com.weather.Weather.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import com.weather.Weather.weatherconnections.CurrentConditions
import com.weather.Weather.weatherconnections.WeatherAlerts
import com.weather.Weather.widgets.model.WidgetType
import com.weather.baselib.util.units.UnitType
import com.weather.corgikit.R
import com.weather.dal.locations.TwcLocation

class WeatherWidgetProvider2x2: WeatherWidgetProvider() {

    /**
     * Must match getLayout below, which returns the same resource for the static path.
     */
    override fun getLayoutId(): Int {
        return R.layout.widget_2x2
    }

    override fun getType(): WidgetType {
        return WidgetType.TwoByTwo
    }

    companion object {
        /** The layout the gen-2 widget service draws this widget in. */
        @JvmStatic
        fun getLayout(): Int = R.layout.widget_2x2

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
    }
}
