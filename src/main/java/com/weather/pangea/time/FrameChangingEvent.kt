package com.weather.pangea.time

import com.weather.pangea.core.ComparableRange
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Describes the intent to change the animators current [Instant] time with a slide amount.
 * @property frame the frame that is currently active
 * @property time the time of the current frame
 * @property slideAmount indicates the amount of time to animate in either direction after
 * the frame is changed with [frame]
 * @property frameRange indicates the full window of the current set frame
 */
@OptIn(ExperimentalTime::class)
data class FrameChangingEvent(
    val frame: Int,
    val time: Instant,
    val slideAmount: TimeSpan,
    val frameRange: ComparableRange<Instant>
) {
    /**
     * This constructor builds a zero-length frameRange that starts and ends at time. So for time
     * T, frameRange is ComparableRange(T, T), whatever slideAmount is.
     */
    @Deprecated("Will remove default constructor when we have refactored FrameChangingEvent in TimeAnimator", ReplaceWith("FrameChangingEvent(frame, time, slideAmount, ComparableRange(time, time))"))
    constructor(frame: Int, time: Instant, slideAmount: TimeSpan) : this(frame, time, slideAmount, ComparableRange(time, time))
}
