/*
 * Works out the list of bitmap tiles a tileset needs for a view bounds and zoom level. A
 * caller-supplied provider can produce the list. Without one, the zoom is adjusted and capped, and
 * MercatorProjection enumerates the tiles. The result is then trimmed to tiles whose bounds
 * intersect an optional maximum bounds.
 */
package com.weather.pangea.source.raster

import android.graphics.Bitmap
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.Tileset

internal fun Tileset.calculateTiles(
    zoomLevel: Int,
    tileProvider: ((
        GeoBounds,
        Int,
        IntRange,
        Size,
        TileScheme,
        (Int, Int, Int, Size) -> DataTile<Bitmap>
    ) -> List<DataTile<Bitmap>>)?,
    bounds: GeoBounds,
    maximumBounds: GeoBounds?
): List<DataTile<Bitmap>> {
    // Every tile built by either path goes through this factory and so carries this tileset's
    // tileScheme.
    val tileFactory = { x: Int, y: Int, zoom: Int, size: Size ->
        DataTile<Bitmap>(x, y, zoom, size, scheme = tileScheme)
    }

    // A provider receives the raw zoomLevel plus the zoom range, so it skips the adjustment and
    // the lower-bound check of the branch below.
    val tiles = if (tileProvider != null) {
        tileProvider.invoke(
            bounds,
            zoomLevel,
            zoomRange,
            tileSize,
            tileScheme,
            tileFactory
        )
    } else {
        val adjustedZoom = adjustZoomLevel(zoomLevel, tileSize, zoomRange)

        // Returns no tiles when the adjusted zoom is under the range; e.g. an adjusted zoom of 2
        // with zoomRange 3..10 yields an empty list.
        if (adjustedZoom < zoomRange.first) {
            emptyList()
        } else {
            MercatorProjection.calculateTiles(bounds, adjustedZoom, tileSize.width.toInt(), tileScheme, tileFactory)
        }
    }
    // A null maximumBounds returns the tiles unfiltered.
    return maximumBounds?.let { tiles.filter { tile -> it.intersects(MercatorProjection.convertToBounds(tile), true) } } ?: tiles
}

/**
 * Converts the zoom using the tile width, then caps it at zoomRange.last; e.g. a converted value
 * of 12 with range 0..10 becomes 10, while nothing raises it to zoomRange.first.
 */
fun adjustZoomLevel(zoomLevel: Int, size: Size, zoomRange: IntRange): Int =
    MercatorProjection.convertZoomToDimension(zoomLevel, size.width.toInt()).coerceAtMost(zoomRange.last)
