/*
 * Carries the visibility flags and labels for the radar's recenter and full-screen buttons; the
 * full-screen button shows by default.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarFloatingButtonsData(
    val showRecenter: Boolean,
    val recenterLabel: String,
    val showFullScreen: Boolean = true,
    val fullScreenLabel: String,
)
