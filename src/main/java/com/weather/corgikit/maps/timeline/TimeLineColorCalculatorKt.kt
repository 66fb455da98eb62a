/*
 * Builds timeline slider color segments positioned by minute offsets from the animation start.
 */
package com.weather.corgikit.maps.timeline

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.utils.SliderColorPart
import com.weather.pangea.time.timeSpanFrom
import kotlin.time.Instant

private fun offsetMinutes(offsetMinutes: Instant, start: Instant) =
    offsetMinutes.timeSpanFrom(start).totalMinutes.toFloat()


/**
 * Uses defaultColor when color is null; the range runs from the start offset to the end offset, as
 * Float minutes.
 */
internal fun createSegment(
    segmentStart: Instant,
    segmentEnd: Instant,
    animationStart: Instant,
    color: Color?,
    defaultColor: Color,
) = SliderColorPart(
    color ?: defaultColor, offsetMinutes(segmentStart, animationStart)..offsetMinutes(
        segmentEnd, animationStart
    )
)
