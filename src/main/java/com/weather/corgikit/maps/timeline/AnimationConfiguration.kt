package com.weather.corgikit.maps.timeline

import com.weather.pangea.time.FrameSpan
import kotlin.time.Instant

/**
 * Represents information required to animate a loop.
 *
 * @param startTime The lower-most time in the [storyBoard].
 * @property storyBoard A list [FrameSpan] instances that defines how this story board proceeds from
 * [startTime].
 */
class AnimationConfiguration(val startTime: Instant, val storyBoard: List<FrameSpan>)
