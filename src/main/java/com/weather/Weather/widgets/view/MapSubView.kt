/*
 * Contract for loading a map from a possibly null URL into a widget that is identified by its
 * component name and widget id.
 */
package com.weather.Weather.widgets.view

import android.content.ComponentName
import android.content.Context
import android.view.ViewGroup
import android.widget.RemoteViews

interface MapSubView : SubView {
    fun updateMap(componentName: ComponentName, view: ViewGroup? = null, context: Context, remoteViews: RemoteViews?, widgetId: Int, mapUrl: String?)
}
