/*
 * Per-layer tile settings: time, zoom range, fades, placeholders, bounding box and zoom offset.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange

interface RendererTileLayer {
    var timeMs: Long

    fun changeZoomRange(minimum: Double, maximum: Double)

    fun setFadeIn(fadeIn: DoubleRange?)

    fun setFadeOut(fadeOut: DoubleRange?)

    var placeholdersEnabled: Boolean

    /**
     * Edges are given as west, south, east, north.
     */
    fun changeBoundingBox(west: Double, south: Double, east: Double, north: Double)

    var zoomOffset: Int
}
