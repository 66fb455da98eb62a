/*
 * Contract for a contour layer that combines tile, draping and probing behaviour with replaceable
 * isoband and isoline sets and an adjustable resolution. Probed values are narrowed to Double.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.visual.IsobandStyle
import com.weather.pangea.visual.IsolineStyle

interface RendererContourLayer : RendererLayer,
    RendererTileLayer,
    RendererDraping,
    RendererDataProbing {

    fun changeIsoBands(isobands: List<Pair<DoubleRange, IsobandStyle>>)
    fun changeIsoLines(isolines: List<Pair<Double, IsolineStyle>>)

    var resolution: Float

    override fun getValue(latitude: Double, longitude: Double): Double
}
