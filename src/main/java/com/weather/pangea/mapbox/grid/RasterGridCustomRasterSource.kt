/*
 * Mapbox custom raster source for grid rasters, whose drawing is done by a RasterGridRenderingHost
 * built from the constructor arguments. Nearly every method forwards a setting or query straight
 * to that host. createSource registers the source with a Mapbox style using the tileset's tile
 * width and zoom range, and bindTween configures the source from the first tileset before the host
 * blends the two.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.Style
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.mapbox.coerceToMapboxZoomRange
import com.weather.pangea.mapbox.internal.addCustomRasterSource
import com.weather.pangea.mapbox.renderer.CacheManager
import com.weather.pangea.source.Tileset
import com.weather.pangea.visual.GridRasterStyle

internal class RasterGridCustomRasterSource(
    sourceId: String,
    style: GridRasterStyle,
    opacity: Double,
    fadeIn: DoubleRange?,
    fadeOut: DoubleRange?,
    filter: List<DoubleRange>,
    blendingEnabled: Boolean,
    cacheManager: CacheManager
) : TileRenderCustomRasterSource<RasterGridRenderingHost>(
    sourceId,
    RasterGridRenderingHost(
        cacheManager,
        style,
        opacity,
        fadeIn,
        fadeOut,
        filter,
        blendingEnabled
    )
) {

    /**
     * Only tileset1 is passed to configure; the host receives both tilesets and tweenRatio to draw
     * the blend.
     */
    internal fun bindTween(tileset1: Tileset, tileset2: Tileset, tweenRatio: Double) {
        configure(tileset1)
        renderingHost.bindTween(tileset1, tileset2, tweenRatio)
    }

    internal fun changeBlendingEnabled(enabled: Boolean) {
        renderingHost.changeBlendingEnabled(enabled)
    }

    internal fun changeFadeIn(fadeIn: DoubleRange?) {
        renderingHost.changeFadeIn(fadeIn)
    }

    internal fun changeFadeOut(fadeOut: DoubleRange?) {
        renderingHost.changeFadeOut(fadeOut)
    }

    internal fun changeFilter(filter: List<DoubleRange>) {
        renderingHost.changeFilter(filter)
    }

    internal fun changeOpacity(opacity: Double) {
        renderingHost.changeOpacity(opacity)
    }

    internal fun changeUnits(units: Any?) {
        renderingHost.changeUnits(units)
    }

    override fun Style.createSource(
        sourceId: String,
        tileset: Tileset
    ) {
        // Only the width of the tile size is used, and both ends of the zoom range are coerced
        // into Mapbox's zoom range before registration.
        addCustomRasterSource(
            id = sourceId,
            tileSize = tileset.tileSize.width.toInt(),
            minZoom = tileset.zoomRange.first.coerceToMapboxZoomRange(),
            maxZoom = tileset.zoomRange.last.coerceToMapboxZoomRange(),
            renderingHost = renderingHost
        )
    }

    internal fun inspect(point: GeoPoint): Double = renderingHost.inspect(point)

    internal fun restyle(style: GridRasterStyle) {
        renderingHost.restyle(style)
    }
}
