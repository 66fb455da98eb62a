/*
 * Reads, adds and wipes queued crash events as whole-table operations; an insert whose id already
 * exists is skipped rather than replacing the stored row.
 */
package com.weather.corgikit.analytics.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * DAO for [PendingAppCrashEvent].
 */
@Dao
internal interface PendingAppCrashEventDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(event: PendingAppCrashEvent)

    @Query("SELECT * FROM pending_app_crash_events")
    suspend fun getAll(): List<PendingAppCrashEvent>

    @Query("DELETE FROM pending_app_crash_events")
    suspend fun clearAll()
}
