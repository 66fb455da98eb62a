/*
 * Exposes the scale bar plugin's enabled and usesMetricUnits flags and its anchor-plus-offset
 * placement.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

interface MapboxScaleBarPlugin {
    var enabled: Boolean

    var usesMetricUnits: Boolean

    fun move(anchor: Anchor, offset: Point)
    val anchor: Anchor
    val offset: Point
}
