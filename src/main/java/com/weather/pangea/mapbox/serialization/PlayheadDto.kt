/*
 * Holds a playhead's frame, default 1, and frameTween, which defaults to that frame, so giving
 * only frame 3 yields frameTween 3.0.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.Serializable

@Serializable
data class PlayheadDto(
    @Serializable(PositiveIntSerializer::class) internal val frame: Int = 1,
    @Serializable(PositiveDoubleSerializer::class) internal val frameTween: Double = frame.toDouble()
)
