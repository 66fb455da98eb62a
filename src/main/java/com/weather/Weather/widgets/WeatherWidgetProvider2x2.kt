package com.weather.Weather.widgets

import com.weather.Weather.widgets.model.WidgetType
import com.weather.corgikit.R

class WeatherWidgetProvider2x2: WeatherWidgetProvider() {

    /**
     * widget_2x2 must match WidgetType.TwoByTwo returned by getType.
     */
    override fun getLayoutId(): Int {
        return R.layout.widget_2x2
    }

    override fun getType(): WidgetType {
        return WidgetType.TwoByTwo
    }
}
