/*
 * Room entity for widget_location: one row per widget id, holding a non-null latlng string.
 */
package com.weather.Weather.widgets.repository

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "widget_location")
data class WidgetLocationData(
    @PrimaryKey val widgetId: Int,
    val latlng: String
)
