/*
 * Holds a preview's time, its frame number, slide amount and the instant range of its frames.
 */
package com.weather.pangea.time

import com.weather.pangea.core.ComparableRange
import kotlin.time.Instant

data class FramePreview(
    val time: Instant,
    val frame: Int,
    val slideAmount: TimeSpan,
    val frameRange: ComparableRange<Instant>
)
