/*
 * Exposes the attribution plugin's enabled flag and its anchor-plus-offset placement.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

interface MapboxAttributionPlugin {
    var enabled: Boolean

    fun move(anchor: Anchor, offset: Point)
    val anchor: Anchor
    val offset: Point
}
