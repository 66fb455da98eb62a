/*
 * Bridges one Mapbox custom raster source to a `RenderingHost` that does the drawing for packed
 * grid tiles. Tile binding and every style, opacity, fade and filter change are forwarded straight
 * to the host. The Mapbox source is added only once both a tileset (from `initialize`) and a
 * Mapbox `Style` (from `updateMapboxStyle`) are known, whichever arrives second. `destroy` tears
 * down the host and removes the source only if it was added.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.Style
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.grid.PackedRenderer
import com.weather.pangea.mapbox.coerceToMapboxZoomRange
import com.weather.pangea.mapbox.internal.addCustomRasterSource
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.SunPackedProduct
import com.weather.pangea.visual.GridStyle
import kotlin.ranges.coerceAtMost
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Opt-in is needed because the time values use `kotlin.time.Instant`.
 */
@OptIn(ExperimentalTime::class)
internal class PackedCustomRasterSource<StyleT: GridStyle>(
    private val sourceId: String,
    style: StyleT,
    opacity: Double,
    fadeIn: DoubleRange?,
    fadeOut: DoubleRange?,
    filter: List<DoubleRange>,
    rendererFactory: (RenderContext, SunPackedProduct) -> PackedRenderer<StyleT>
) {
    /**
     * This host is handed to Mapbox as the custom raster source's renderer, so it must outlive any
     * one `Style` it is attached to.
     */
    private val renderingHost = RenderingHost(style, opacity, fadeIn, fadeOut, filter, rendererFactory)

    /**
     * The `Style` currently attached, or null while detached; the source can only be added to a
     * non-null style.
     */
    private var mapboxStyle: Style? = null
    internal var sourceExists = false
        private set
    /**
     * Remembered so that a `Style` attached after `initialize` can still build the source from it.
     */
    internal var tileset: Tileset? = null

    private fun createSource(style: Style, sourceId: String, tileset: Tileset) {
        // Set first so `destroy` knows a source is registered under `sourceId` and must be
        // removed.
        sourceExists = true

        val minZoom = tileset.zoomRange.first.coerceToMapboxZoomRange()
        // Five zoom levels beyond the tileset's last are allowed, with the last capped first so
        // the addition cannot overflow `Int`; e.g. last 8 gives 13, then clamped to Mapbox's
        // range.
        val maxZoom = (tileset.zoomRange.last.coerceAtMost(Int.MAX_VALUE - 5) + 5).coerceToMapboxZoomRange()
        style.addCustomRasterSource(sourceId, tileset.tileSize.width.toInt(), minZoom, maxZoom, renderingHost)
    }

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
        // Skipped when no source was added, so no removal is attempted for an id that was never
        // registered.
        if (sourceExists) mapboxStyle?.removeSource(sourceId)
    }

    internal fun initialize(product: SunPackedProduct, tileset: Tileset) {
        this.tileset = tileset

        // The host learns the tileset's deepest zoom level here.
        renderingHost.configure(product, tileset.zoomRange.last)

        // Without a style there is nothing to add to yet; `updateMapboxStyle` creates the source
        // later.
        mapboxStyle?.let {
            if (!sourceExists) createSource(it, sourceId, tileset)
        }
    }

    internal fun restyle(style: StyleT) {
        renderingHost.restyle(style)
    }

    internal fun updateMapboxStyle(mapboxStyle: Style?) {
        this.mapboxStyle = mapboxStyle

        // A null style means the source went away with the old style, so the flag is cleared for
        // the next one.
        if (mapboxStyle == null) {
            sourceExists = false
        } else {
            // A new style needs the source added again, which is only possible once a tileset is
            // known.
            tileset?.let { createSource(mapboxStyle, sourceId, it) }
        }
    }
}
