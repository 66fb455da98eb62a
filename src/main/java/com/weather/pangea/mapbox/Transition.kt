package com.weather.pangea.mapbox

import com.mapbox.maps.extension.style.types.StyleTransition
import com.weather.pangea.mapbox.internal.MapboxTransition
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Describes the transition properties used for animating style changes.
 */
@Serializable
data class Transition(
    /**
     * The duration of the transition in milliseconds.
     */
    private val duration: Long? = null,

    /**
     * The delay period of the transition in milliseconds.
     */
    private val delay: Long? = null
) {

    /**
     * Built once at construction and excluded from serialization. A null duration or delay falls
     * back to the defaults, so Transition() gives a 300 ms duration and a 0 ms delay.
     */
    @Transient
    internal val mapbox: StyleTransition = MapboxTransition(
        duration ?: DEFAULT_DURATION, delay ?: DEFAULT_DELAY
    )

    private companion object {

        private const val DEFAULT_DURATION = 300L

        private const val DEFAULT_DELAY = 0L
    }
}
