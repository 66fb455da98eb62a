package com.weather.corgikit.analytics.analytics.model.wrappers

import kotlin.time.Duration

/**
 * How much of a video (or of its ad) was watched: [watched] of [total]. [position] is where
 * playback stood, when it differs from the watched time.
 */
data class VideoProgress(
    val watched: Duration,
    val total: Duration,
    val position: Duration? = null,
) {
    val started: Boolean
        get() = watched > Duration.ZERO

    val completed: Boolean
        get() = total > Duration.ZERO && watched >= total

    /** The last quarter of the video reached. */
    val segment: Segment
        get() {
            if (total <= Duration.ZERO || watched <= Duration.ZERO) return Segment.None
            val fraction = watched / total
            return when {
                fraction >= 1.0 -> Segment.Complete
                fraction >= 0.75 -> Segment.ThirdQuartile
                fraction >= 0.5 -> Segment.Midpoint
                fraction >= 0.25 -> Segment.FirstQuartile
                else -> Segment.Start
            }
        }

    enum class Segment(val value: String) {
        None("0"),
        Start("0-25"),
        FirstQuartile("25-50"),
        Midpoint("50-75"),
        ThirdQuartile("75-100"),
        Complete("100"),
    }
}
