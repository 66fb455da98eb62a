/*
 * Base for layer configurations: subclasses override the minute-based duration, interval and
 * offset, and the derived getters turn them into time spans and a frame span.
 */
package com.weather.corgikit.maps.config

import com.weather.pangea.time.FrameSpan
import com.weather.pangea.time.TimeSpan

sealed class LayerConfiguration {
    abstract val id: String

    open val durationMinutes: Int
        get() = 0

    /**
     * Divides durationMinutes whenever the duration is nonzero, so it must also be nonzero then;
     * for example, 60 and 15 give 60/15+1 = 5 frames.
     */
    open val intervalMinutes: Int
        get() = 0

    open val timesOffsetMinute: Int
        get() = 0

    // A layer without a duration shows a single frame
    val frameCount: Int
        get() = if (durationMinutes == 0) 1 else (durationMinutes / intervalMinutes) + 1

    val duration: TimeSpan
        get() = TimeSpan(minutes = durationMinutes.toLong())

    val interval: TimeSpan
        get() = TimeSpan(minutes = intervalMinutes.toLong())

    val timeOffset: TimeSpan
        get() = TimeSpan(minutes = timesOffsetMinute.toLong())

    /**
     * Pairs the frame count with the total duration, so a layer with zero duration gets one frame
     * over a zero span.
     */
    val frameSpan: FrameSpan
        get() = FrameSpan(frameCount, duration)
}

const val DEFAULT_PRODUCT_SET = "twcAll"
