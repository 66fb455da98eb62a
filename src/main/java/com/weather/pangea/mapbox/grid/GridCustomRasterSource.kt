package com.weather.pangea.mapbox.grid

import com.mapbox.maps.Style
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.grid.GridRenderer
import com.weather.pangea.mapbox.coerceToMapboxZoomRange
import com.weather.pangea.mapbox.internal.CustomRasterSourceTileRenderer
import com.weather.pangea.mapbox.internal.addCustomRasterSource
import com.weather.pangea.source.Tileset
import com.weather.pangea.visual.GridStyle

/**
 * A custom source for rendering grid data.
 *
 * @param sourceId The identifier to use for this source.
 * @param style The initial style parameters.
 *
 * @see GridRenderer
 * @see CustomRasterSourceTileRenderer
 */
internal class GridCustomRasterSource<StyleT : GridStyle>(
    sourceId: String,
    style: StyleT,
    opacity: Double,
    fadeIn: DoubleRange?,
    fadeOut: DoubleRange?,
    filter: List<DoubleRange>,
    downSampleFactor: Int = 0,
    rendererFactory: (RenderContext, Boolean) -> GridRenderer<StyleT>,
) : TileRenderCustomRasterSource<GridRenderingHost<StyleT>>(
    sourceId, GridRenderingHost(style, opacity, fadeIn, fadeOut, filter, downSampleFactor, rendererFactory)
) {

    /**
     * Calculates the extrema of the tiles in the viewport.
     */
    internal fun calculateViewportExtrema() = renderingHost.calculateViewportExtrema()

    /**
     * Give the tiles to the renderer.
     */
    internal fun bind(tiles: Set<DataTile<FloatArray>>) {
        renderingHost.bind(tiles)
    }

    /**
     * Configure the source for the first tileset and give both tilesets and the tween ratio to the renderer.
     */
    internal fun bindTween(tileset1: Tileset, tileset2: Tileset, tweenRatio: Double) {
        // Only the first tileset configures the source; the second is used by the renderer alone
        // for blending.
        configure(tileset1)

        renderingHost.bindTween(tileset1, tileset2, tweenRatio)
    }

    /**
     * Relay style changes to the renderer.
     */
    internal fun restyle(style: StyleT) {
        renderingHost.restyle(style)
    }

    /**
     * Relay changes to the opacity to the renderer.
     */
    internal fun changeOpacity(opacity: Double) = renderingHost.changeOpacity(opacity)

    /**
     * Relay changes to the fade in range to the renderer.
     */
    internal fun changeFadeIn(fadeIn: DoubleRange?) = renderingHost.changeFadeIn(fadeIn)

    /**
     * Relay changes to the fade out range to the renderer.
     */
    internal fun changeFadeOut(fadeOut: DoubleRange?) = renderingHost.changeFadeOut(fadeOut)

    /**
     * Relay changes to the filter to the renderer
     */
    internal fun changeFilter(filter: List<DoubleRange>) = renderingHost.changeFilter(filter)

    /**
     * Inspect the tile data at the given geographic point.
     */
    internal fun inspect(point: GeoPoint): Double = renderingHost.inspect(point)

    /**
     * Relay changes to the units to the renderer.
     */
    internal fun changeUnits(units: Any?) {
        renderingHost.changeUnits(units)
    }

    /**
     * Add the custom raster source to the Mapbox style.
     */
    override fun Style.createSource(sourceId: String, tileset: Tileset) {
        // Only the tile width is used as the tile size.
        addCustomRasterSource(
            id = sourceId,
            tileSize = tileset.tileSize.width.toInt(),
            minZoom = tileset.zoomRange.first.coerceToMapboxZoomRange(),
            maxZoom = (tileset.zoomRange.last.coerceAtMost(Int.MAX_VALUE - 5) + 5).coerceToMapboxZoomRange(),
            renderingHost = renderingHost
        )
    }
}
