/*
 * Supplies the 4x2 layout resource and FourByTwo type to WeatherWidgetProvider; unlike the 2x2, it
 * has no companion entry points.
 */
package com.weather.Weather.widgets

import com.weather.Weather.widgets.model.WidgetType
import com.weather.corgikit.R

class WeatherWidgetProvider4x2: WeatherWidgetProvider() {

    override fun getLayoutId(): Int {
        return R.layout.widget_4x2
    }

    override fun getType(): WidgetType {
        return WidgetType.FourByTwo
    }

}
