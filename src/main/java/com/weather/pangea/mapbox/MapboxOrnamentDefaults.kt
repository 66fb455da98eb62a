/*
 * Immutable record of the default anchor and offset for the attribution, logo, compass and scale
 * bar, plus the scale bar's default unit choice, compared by value as a data class.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

@InternalPangeaApi
data class MapboxOrnamentDefaults(
    internal val attributionAnchor: Anchor,
    internal val attributionOffset: Point,
    internal val logoAnchor: Anchor,
    internal val logoOffset: Point,
    internal val compassAnchor: Anchor,
    internal val compassOffset: Point,
    internal val scaleBarAnchor: Anchor,
    internal val scaleBarOffset: Point,
    internal val scaleBarUsingMetricUnits: Boolean
)
