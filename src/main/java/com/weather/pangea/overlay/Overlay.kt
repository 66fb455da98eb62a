/*
 * Declares the surface every overlay shares: geometry, style, id, feature, visibility, sort index,
 * zoom range and the antimeridian flag. Most of these are paired with a change event, and changed
 * is an aggregate stream typed as AbstractOverlay.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.Geometry
import com.weather.pangea.visual.Style
import kotlin.ranges.IntRange

/**
 * Because the interface is sealed, its direct implementations must be in this module and package.
 */
sealed interface Overlay {
    var feature: Feature?
    val geometry: Geometry
    val id: String
    val style: Style
    val changed: EventSource<AbstractOverlay<*, *>>
    val geometryChanged: EventSource<Geometry>
    val isVisible: Boolean
    var sortIndex: Double
    val sortIndexChanged: EventSource<Double>
    val styleChanged: EventSource<Style>
    val visibilityChanged: EventSource<Boolean>
    var zoomRange: IntRange
    val zoomRangeChanged: EventSource<IntRange>
    val adjustAntimeridianEnabled: Boolean
    fun hide()
    fun show()
}
