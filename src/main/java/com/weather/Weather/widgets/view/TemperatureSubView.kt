/*
 * Contract for writing a temperature string, which may be null, into a widget.
 */
package com.weather.Weather.widgets.view

import android.view.ViewGroup
import android.widget.RemoteViews

interface TemperatureSubView : SubView {
    fun updateTemperature(view: ViewGroup?, remoteView: RemoteViews?, value: String?)
}
