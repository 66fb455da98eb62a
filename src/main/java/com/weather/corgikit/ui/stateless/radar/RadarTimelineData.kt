/*
 * Holds the immutable state that a stateless radar timeline is drawn from: enable and play flags,
 * labels, colored track segments, tick marks and an optional speed control.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.ui.stateless.components.ColorTrackSegment
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Nothing here checks that position lies within duration, or that nowPosition (default -1f) lies
 * on the track, so whoever builds it must keep them consistent.
 */
data class RadarTimelineData(
    val isEnabled: Boolean = true,
    val isPlaying: Boolean,
    val timeLabel: String,
    val precipColor: Color? = null,
    val duration: Float,
    val position: Float,
    val trackSegments: ImmutableList<ColorTrackSegment>,
    val ticks: ImmutableList<RadarTimelineTick> = persistentListOf(),
    val nowPosition: Float = -1f,
    val isPulsingAtNow: Boolean = false,
    val nowLabel: String,
    val speed: RadarSpeedControlData? = null,
    val playLabel: String,
    val pauseLabel: String,
    val scrubberLabel: String,
)
