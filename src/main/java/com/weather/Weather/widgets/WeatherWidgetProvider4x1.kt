package com.weather.Weather.widgets

import com.weather.Weather.widgets.model.WidgetType
import com.weather.corgikit.R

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
}
