package com.weather.pangea.mapbox.serialization

import com.weather.pangea.overlay.Overlay
import kotlinx.serialization.Serializable

/**
 * Sealed so kotlinx serialization can pick the concrete overlay subtype when decoding.
 */
@Serializable
sealed class OverlayDto {

    /**
     * Creates an api [Overlay] based on this dto.
     *
     * @return The api [Overlay] based on this dto.
     */
    internal abstract fun toOverlay(): Overlay
}
