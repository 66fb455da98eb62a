package com.weather.pangea.renderer

/**
 * Both bounds are mutable, so a shared instance changes for every holder.
 */
data class ZoomRange(
    /**
     * Zoom level at which the layer starts to be shown.
     */
    var min: Double,
    /**
     * Zoom level at which the layer stops being visible.
     */
    var max: Double,
)
