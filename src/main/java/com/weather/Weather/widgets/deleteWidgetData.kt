/*
 * Deletes one widget's stored row and, once no remaining widget shares its latlng, its location
 * entry as well; the row is read first so its coordinates are still known for the count check.
 */
package com.weather.Weather.widgets

import com.weather.Weather.widgets.repository.WidgetData
import com.weather.Weather.widgets.repository.WidgetDataDao
import com.weather.util.validation.suspendRetryOnError

internal suspend fun WeatherWidgetProvider.deleteWidgetData(widgetId: Int) {
    val dao: WidgetDataDao = suspendRetryOnError { widgetDB }.widgetDao()
    // Read before the delete below; afterwards this widget's row and its latlng would no longer be
    // available.
    val widgetData: WidgetData? = dao.getWidgetData(widgetId)

    widgetDB.widgetDao().delete(widgetId)
     // A null row means nothing was stored for this id, so only the delete runs.
     if (widgetData != null) {
        // Drop the location entry once no other widget shows the same place.
        if (widgetDB.widgetDao().getCountByLatLng(widgetData.latlng ?: "") == 0) {
            widgetDB.widgetDao().delete(WidgetData(widgetData.widgetId, widgetData.latlng))
        }
    }

}
