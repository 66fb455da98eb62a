package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

interface MapboxScaleBarPlugin {
    fun getEnabled(): Boolean
    fun setEnabled(enable: Boolean)

    /**
     * True selects metric units for the scale bar.
     */
    fun getUsesMetricUnits(): Boolean
    fun setUsesMetricUnits(usesMetricUnits: Boolean)

    fun move(anchor: Anchor, offset: Point)
    fun getAnchor(): Anchor
    fun getOffset(): Point
}
