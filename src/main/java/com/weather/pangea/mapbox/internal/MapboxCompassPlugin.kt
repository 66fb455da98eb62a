/*
 * Exposes the compass plugin's enabled and hideOnNorth flags and its anchor-plus-offset placement.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

interface MapboxCompassPlugin {
    var enabled: Boolean

    var hideOnNorth: Boolean

    fun move(anchor: Anchor, offset: Point)
    val anchor: Anchor
    val offset: Point
}
