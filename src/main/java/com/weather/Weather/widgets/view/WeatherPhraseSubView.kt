/*
 * Contract for writing a weather phrase into a widget, where every parameter has a default value.
 */
package com.weather.Weather.widgets.view

import android.view.ViewGroup
import android.widget.RemoteViews

interface WeatherPhraseSubView : SubView {
    fun updateWidgetPhrase(view: ViewGroup? = null, remoteViews: RemoteViews? = null, phrase: String = "")
}
