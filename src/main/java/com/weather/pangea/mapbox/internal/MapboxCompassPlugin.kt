package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

interface MapboxCompassPlugin {
    fun getEnabled(): Boolean
    fun setEnabled(enable: Boolean)

    /**
     * Whether the compass is hidden while the map faces north.
     */
    fun getHideOnNorth(): Boolean
    fun setHideOnNorth(enable: Boolean)

    fun move(anchor: Anchor, offset: Point)
    fun getAnchor(): Anchor
    fun getOffset(): Point
}
