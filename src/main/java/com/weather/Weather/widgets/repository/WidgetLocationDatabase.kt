/*
 * Room database at schema version 1 holding only the widget_location table; it hands out the DAO
 * and exports no schema.
 */
package com.weather.Weather.widgets.repository

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [WidgetLocationData::class], version = 1, exportSchema = false)
abstract class WidgetLocationDatabase : RoomDatabase() {
    abstract fun widgetLocationDao(): WidgetLocationDao
}
