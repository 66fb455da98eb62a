/*
 * Configures an overlay animation with optional past, future and extended layers and a tick step.
 */
package com.weather.corgikit.maps.config

import com.weather.pangea.time.TimeSpan

class OverlayAnimationConfiguration(
    val id: String = "",
    val past: LayerConfiguration? = null,
    val future: LayerConfiguration? = null,
    val extended: LayerConfiguration? = null,
    /** Translation key of the animation's label. */
    val labelTKey: String? = null,
    /** The id of the legend shown with the animation. */
    val legend: String? = null,
    val tickIntervalMinutes: Int = 0,
) {
    /**
     * Built on each read from whole minutes; the default of 0 gives a zero-length span.
     */
    val tickInterval: TimeSpan get() = TimeSpan(minutes = tickIntervalMinutes.toLong())
}
