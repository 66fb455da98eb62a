/*
 * Contract for filling a widget's hourly table from a nullable list of hourly items, where
 * remoteViews is required and the ViewGroup is optional.
 */
package com.weather.Weather.widgets.view

import android.content.Context
import android.view.ViewGroup
import android.widget.RemoteViews
import com.weather.Weather.widgets.WidgetHourlyListItem

interface HourlyTableSubView : SubView {
    fun updateHourlyTable(view: ViewGroup? = null, context: Context, remoteViews: RemoteViews, list: List<WidgetHourlyListItem>?)
}
