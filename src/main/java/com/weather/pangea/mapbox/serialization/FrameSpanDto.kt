/*
 * Holds a decoded frame count and a span in milliseconds, and builds a FrameSpan from them.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.time.FrameSpan
import com.weather.pangea.time.TimeSpan
import kotlinx.serialization.Serializable

@Serializable
class FrameSpanDto(
    private val frames: Int,
    private val span: Long
) {
    internal fun toFrameSpan(): FrameSpan {
        return FrameSpan(frames, TimeSpan(milliseconds = span))
    }
}
