/*
 * Describes how a map move is animated. NOT_ANIMATING is the all-defaults instance, and its zero
 * duration makes enabled false.
 */
package com.weather.pangea.map

import com.weather.pangea.time.TimeSpan

data class AnimationOptions @JvmOverloads constructor(
    val duration: TimeSpan = TimeSpan.ZERO,
    val flying: Boolean = false,
    val easing: Boolean = true
) {
    companion object {
        @JvmField
        val NOT_ANIMATING = AnimationOptions()
    }

    init {
        // Construction throws IllegalArgumentException for an infinite or negative duration.
        require(duration.isFinite && !duration.isNegative) {
            "Duration, $duration, must be a finite non negative span of time."
        }
    }

    val enabled: Boolean get() = duration.inWholeMilliseconds != 0L
}
