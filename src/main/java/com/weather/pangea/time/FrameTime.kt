/*
 * Holds a frame's start instant and an end instant that may be null.
 */
package com.weather.pangea.time

import kotlin.time.Instant

internal data class FrameTime(
    internal val start: Instant,
    internal val end: Instant?
)
