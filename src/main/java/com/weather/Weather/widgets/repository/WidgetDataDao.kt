/*
 * Reads and writes widget_data rows by widget id or location string. It offers a one-shot read and
 * an observable Flow read, replace-on-insert, several deletes, and a rekey by location.
 */
package com.weather.Weather.widgets.repository

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface WidgetDataDao {
    /**
     * Returns null when no row has this widget id.
     */
    @Query("SELECT * FROM widget_data WHERE widgetId = :widgetId")
    suspend fun getWidgetData(widgetId: Int): WidgetData?

    @Query("SELECT * FROM widget_data WHERE widgetId = :widgetId")
    fun getWidgetDataFlow(widgetId: Int): Flow<WidgetData?>

    /**
     * COUNT(*) always yields one row, so LIMIT 1 does not change the result. This call blocks,
     * unlike the suspend methods.
     */
    @Query("SELECT COUNT(*) FROM widget_data WHERE latlng = :latLng LIMIT 1")
    fun getCountByLatLng(latLng: String): Int

    /**
     * If a row with the same widgetId exists, the whole row is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(widgetData: WidgetData)

    @Delete
    suspend fun delete(widgetData: WidgetData)

    /**
     * This overload blocks the caller, unlike the suspend delete above.
     */
    @Query("DELETE FROM widget_data WHERE widgetId = :widgetId")
    fun delete(widgetId: Int)

    @Query("DELETE FROM widget_data")
    suspend fun deleteAll()

    @Query("SELECT * FROM widget_data")
    suspend fun getAll(): List<WidgetData>

    /**
     * Changes the primary key of every row whose latlng matches.
     */
    @Query("UPDATE widget_data SET widgetId = :newWidgetId WHERE latlng = :latlng")
    suspend fun updateWidgetIdByLatLng(latlng: String, newWidgetId: Int)

    /**
     * The Boolean is stored as 1 or 0. The call returns the number of rows deleted.
     */
    @Query("DELETE FROM widget_data WHERE upgradeIssue = 1")
    suspend fun deleteWidgetsWithUpgradeIssues(): Int
}
