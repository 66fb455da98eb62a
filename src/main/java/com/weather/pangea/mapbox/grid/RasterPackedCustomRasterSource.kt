/*
 * Puts a grid rendering host into a Mapbox style as a custom raster source, once both a style and
 * a tileset are known. initialize stores the tileset and configures the host, and
 * updateMapboxStyle stores the style; whichever of the two arrives second creates the source.
 * sourceExists stops initialize from adding the source a second time. The data and style setters
 * only forward to the rendering host. Setting the style to null marks the source as gone, and
 * destroy removes the source only while it is marked as present.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.Style
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.mapbox.coerceToMapboxZoomRange
import com.weather.pangea.mapbox.internal.addCustomRasterSource
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.SunPackedProduct
import com.weather.pangea.visual.GridRasterStyle
import kotlinx.datetime.Instant

internal class RasterPackedCustomRasterSource(
        private val sourceId: String,
        style: GridRasterStyle,
        opacity: Double,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
        filter: List<DoubleRange>
) {

    private var mapboxStyle: Style? = null

    /**
     * True from createSource until the style is set to null; destroy and initialize both check it.
     */
    internal var sourceExists = false
        private set

    private val renderingHost = RenderingHost(
            style,
            opacity,
            fadeIn,
            fadeOut,
            filter
    )

    private fun createSource(style: Style, sourceId: String, tileset: Tileset) {
        sourceExists = true

        // The source allows five zoom levels past the tileset's last one before
        // coerceToMapboxZoomRange, so a last level of 10 gives 15; the tile size is the width
        // truncated to Int.
        style.addCustomRasterSource(
                id = sourceId,
                tileSize = tileset.tileSize.width.toInt(),
                minZoom = tileset.zoomRange.first.coerceToMapboxZoomRange(),
                // capped first so adding 5 cannot overflow
                maxZoom = (tileset.zoomRange.last.coerceAtMost(Int.MAX_VALUE - 5) + 5).coerceToMapboxZoomRange(),
                renderingHost = renderingHost
        )
    }

    internal var tileset: Tileset? = null

    internal fun bind(tiles: Set<DataTile<SunPackedData>>, displayTime: Instant?, tweenTime: Instant?) {
        renderingHost.bind(tiles, displayTime, tweenTime)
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

    internal fun destroy() {
        renderingHost.destroy()
        // Without a source in the current style there is nothing to remove, so only the host is
        // destroyed.
        if (sourceExists) mapboxStyle?.removeSource(sourceId)
    }

    internal fun initialize(product: SunPackedProduct, tileset: Tileset) {
        this.tileset = tileset

        // The host is configured with the product and the last zoom level even when no style is
        // attached yet.
        renderingHost.configure(product, tileset.zoomRange.last)

        mapboxStyle?.takeIf { !sourceExists }?.let { mapboxStyle ->
            createSource(mapboxStyle, sourceId, tileset)
        }
    }

    internal fun restyle(style: GridRasterStyle) {
        renderingHost.restyle(style)
    }

    internal fun updateMapboxStyle(mapboxStyle: Style?) {
        this.mapboxStyle = mapboxStyle

        if (mapboxStyle == null) {
            sourceExists = false
            return
        }

        // A tileset stored by an earlier initialize lets the source be added as soon as a style
        // arrives.
        tileset?.let { tileset ->
            createSource(mapboxStyle, sourceId, tileset)
        }
    }
}
