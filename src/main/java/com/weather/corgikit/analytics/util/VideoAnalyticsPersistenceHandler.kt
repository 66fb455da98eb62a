/*
 * Declares suspending storage for video-ended events: schedule one, unschedule by video id, and
 * fetch those pending processing.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.analytics.model.VideoEndedEvent

interface VideoAnalyticsPersistenceHandler {
    suspend fun scheduleVideoEndedEvent(event: VideoEndedEvent)
    suspend fun unscheduleVideoEndedEvent(videoId: String)
    suspend fun getAllPendingEventsToProcess(): List<VideoEndedEvent>
}
