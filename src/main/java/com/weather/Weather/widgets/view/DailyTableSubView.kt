package com.weather.Weather.widgets.view

import android.content.Context
import android.view.ViewGroup
import android.widget.RemoteViews
import com.weather.Weather.widgets.WidgetDailyListItem

/**
 * A widget sub view that shows a table of daily forecasts.
 */
interface DailyTableSubView: SubView {
    /**
     * Update the daily forecast table.
     *
     * @param remoteViews A valid RemoteViews or null if view is included in the re-measure.
     * @param context The current application context.
     * @param dailyList The list of items to display.
     */
    fun updateDailyTable(
        view: ViewGroup? = null,
        context: Context,
        remoteViews: RemoteViews,
        dailyList: List<WidgetDailyListItem>?,
    )
}
