package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

interface MapboxAttributionPlugin {
    fun getEnabled(): Boolean
    fun setEnabled(enable: Boolean)

    /**
     * Sets anchor and offset in one call; the getters read each back separately.
     */
    fun move(anchor: Anchor, offset: Point)
    fun getAnchor(): Anchor
    fun getOffset(): Point
}
