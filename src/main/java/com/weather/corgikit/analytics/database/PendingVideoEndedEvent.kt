/*
 * Stores one video-ended record per videoId as a Room table row, with playback progress in
 * milliseconds; ad progress, session and provider may be null, and timestamp defaults to
 * construction time.
 */
package com.weather.corgikit.analytics.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pending_video_ended_events")
data class PendingVideoEndedEvent(
    @PrimaryKey val videoId: String,
    val orientation: String,
    val playMethod: String,
    val adProgressWatchedMillis: Long?,
    val adProgressTotalMillis: Long?,
    val contentProgressWatchedMillis: Long,
    val contentProgressTotalMillis: Long,
    val rewound: Boolean,
    val timestamp: Long = System.currentTimeMillis(),
    val sessionId: String?,
    val videoProvider: String?
)
