package com.weather.Weather.widgets.model

import androidx.annotation.DrawableRes
import com.weather.Weather.widgets.WeatherWidgetProvider1x1
import com.weather.Weather.widgets.WeatherWidgetProvider2x2
import com.weather.Weather.widgets.WeatherWidgetProvider4x1
import com.weather.Weather.widgets.WeatherWidgetProvider4x2
import com.weather.Weather.widgets.WeatherWidgetProviderResizable
import com.weather.Weather.widgets.WeatherWidgetProviderTwoRowsResizable
import com.weather.corgikit.R

/**
 * What the app tells about a placed widget from its provider's class name: the size reported to
 * analytics and the preview image of the widget configuration page.
 */
class WidgetModel(providerClassName: String) {

    enum class AnalyticsWidgetSize(val value: String?) {
        OneByOne("1x1"),
        TwoByTwo("2x2"),
        FourByOne("4x1"),
        FourByTwo("4x2"),
        Resizable("resizable"),
        Unknown(null),
    }

    val analyticsWidgetSize: AnalyticsWidgetSize = when (providerClassName) {
        WeatherWidgetProvider1x1::class.java.name -> AnalyticsWidgetSize.OneByOne
        WeatherWidgetProvider2x2::class.java.name -> AnalyticsWidgetSize.TwoByTwo
        WeatherWidgetProvider4x1::class.java.name -> AnalyticsWidgetSize.FourByOne
        WeatherWidgetProvider4x2::class.java.name -> AnalyticsWidgetSize.FourByTwo
        WeatherWidgetProviderResizable::class.java.name,
        WeatherWidgetProviderTwoRowsResizable::class.java.name -> AnalyticsWidgetSize.Resizable
        else -> AnalyticsWidgetSize.Unknown
    }

    @DrawableRes
    val previewImageId: Int = when (providerClassName) {
        WeatherWidgetProvider1x1::class.java.name -> R.drawable.widget_setup_1_by_1
        WeatherWidgetProvider2x2::class.java.name -> R.drawable.widget_setup_2_by_2
        WeatherWidgetProvider4x1::class.java.name -> R.drawable.widget_preview_4x1
        WeatherWidgetProvider4x2::class.java.name -> R.drawable.widget_setup_4_by_2
        WeatherWidgetProviderTwoRowsResizable::class.java.name -> R.drawable.resizable_widget_two_rows_preview_4x2
        else -> R.drawable.resizable_widget_setup_5_by_1
    }
}
