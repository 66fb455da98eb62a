/*
 * Serializable animation settings converted to AnimationOptions; the duration is in milliseconds.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.map.AnimationOptions
import com.weather.pangea.time.TimeSpan
import kotlinx.serialization.Serializable

@Serializable
class AnimationDto(
    private val duration: Long = 0,
    private val easing: Boolean = true,
    private val flying: Boolean = false
) {
    /**
     * Passes flying before easing, the reverse of the field order; omitted fields yield an
     * instant, eased, non-flying animation.
     */
    internal fun toOptions(): AnimationOptions =
        AnimationOptions(
            TimeSpan(milliseconds = duration),
            flying,
            easing
        )
}
