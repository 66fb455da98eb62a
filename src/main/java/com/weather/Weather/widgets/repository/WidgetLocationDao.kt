package com.weather.Weather.widgets.repository

import androidx.room.Dao
import androidx.room.Query

/**
 * A data access object for retrieving updated widget IDs to append to the widget data database
 * after merging.
 *
 * This interface defines database operations for the `WidgetLocationData` entity, including
 * retrieving widget ids and clearing table data during the migration process.
 *
 */
@Suppress("unused")
@Dao
interface WidgetLocationDao {

    /**
     * This reads the old `widget_location` table, which is distinct from the `widget` table in the
     * new database.
     */
    @Query("SELECT * FROM widget_location")
    fun getAll(): List<WidgetLocationData>

    /**
     * Removes every old row; the migrator calls it as its last step.
     */
    @Query("DELETE FROM widget_location")
    fun deleteAll()
}
