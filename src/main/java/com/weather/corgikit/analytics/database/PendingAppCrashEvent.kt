package com.weather.corgikit.analytics.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity for a pending app crash event.
 */
@Entity(tableName = "pending_app_crash_events")
internal data class PendingAppCrashEvent(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val message: String,
    val sessionId: String?,
    val sessionStartTime: Long?,
    val experimentJoinList: String?,
    val timestamp: Long = System.currentTimeMillis(),
)
