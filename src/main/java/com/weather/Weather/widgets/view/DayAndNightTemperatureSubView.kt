/*
 * Declares how a day and night temperature pair is shown. Both target arguments default to null,
 * so callers name the temperatures and pass only the targets they actually have.
 */
package com.weather.Weather.widgets.view

import android.view.ViewGroup
import android.widget.RemoteViews

interface DayAndNightTemperatureSubView: SubView {
    /**
     * Update the Day and Night Temperature

     * @param remoteViews A valid RemoteViews or null if view is included in the re-measure.
     * @param dayTemp The Temperature for the day in degree
     * @param nightTemp The Temperature for the Night in degree.
     */
    fun updateDayAndNightTemperature(
        view: ViewGroup? = null,
        remoteViews: RemoteViews? = null,
        dayTemp: String?,
        nightTemp: String?
    )
}
