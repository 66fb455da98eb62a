/*
 * Adapts the renderer's ContourLayer to RendererContourLayer. Tile and draping calls are delegated
 * to wrappers around the same host, while isoband and isoline lists are pushed into the host as
 * indexed classes.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.renderer.ContourLayer
import com.weather.pangea.renderer.IsoBandClass
import com.weather.pangea.renderer.IsoLineClass
import com.weather.pangea.visual.IsobandStyle
import com.weather.pangea.visual.IsolineStyle

class RendererContourLayerWrapper(override val host: ContourLayer) : AndroidRendererLayer(), RendererContourLayer, RendererTileLayer by TileLayerWrapper(host), RendererDraping by DrapingWrapper(host) {
    /**
     * Probing is not backed by the host; every location returns NaN.
     */
    override fun getValue(latitude: Double, longitude: Double): Double = Double.NaN

    override var resolution: Float
        set(value) { host.setResolution(value) }
        get() = host.resolution

    /**
     * Replaces rather than merges: all existing bands are cleared first, then each pair is added
     * with its list position as the first argument. A range 0..5 at index 0 becomes
     * IsoBandClass(0, 0f, 5f, color).
     */
    override fun changeIsoBands(isobands: List<Pair<DoubleRange, IsobandStyle>>) {
        host.removeAllIsoBands()
        isobands.forEachIndexed { index, (range, style) ->
            host.addIsoBand(
                IsoBandClass(
                    index,
                    range.first.toFloat(),
                    range.last.toFloat(),
                    style.color
                )
            )
        }
    }

    /**
     * Uses the same clear-then-add scheme as isobands, with the width converted to Float.
     */
    override fun changeIsoLines(isolines: List<Pair<Double, IsolineStyle>>) {
        host.removeAllIsoLines()
        isolines.forEachIndexed { index, (level, style) ->
            host.AddIsoLine(
                IsoLineClass(
                    index,
                    level.toFloat(),
                    style.width.toFloat(),
                    style.color
                )
            )
        }
    }
}
