/*
 * Declares suspending access to the pending video-ended table: insert or overwrite a row, delete
 * one row by videoId, read every row, or empty the table.
 */
package com.weather.corgikit.analytics.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PendingVideoEndedEventDao {
    /**
     * REPLACE makes an insert with an existing videoId overwrite the earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: PendingVideoEndedEvent)

    @Query("DELETE FROM pending_video_ended_events WHERE videoId = :videoId")
    suspend fun delete(videoId: String)

    @Query("SELECT * FROM pending_video_ended_events")
    suspend fun getAll(): List<PendingVideoEndedEvent>

    @Query("DELETE FROM pending_video_ended_events")
    suspend fun clearAll()
}
