/*
 * Calculates data tiles for a viewport at the given bounds and zoom, optionally down-sampled. With
 * a nonzero factor, tiles are calculated against an enlarged square tile size. Each result is then
 * rebuilt with the requested tile size.
 */
package com.weather.pangea.layer

import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.map.MapRegion
import com.weather.pangea.map.MapViewport

/**
 * Efficiently calculates tiles for the current map state configured in [tileScheme]
 * at the provided [zoomLevel] and [bounds].
 *
 * @param downSampleFactor         the factor of down sampling
 */
internal fun <DataT> MapViewport.provideTilesWithDownSample(
    downSampleFactor: Int,
    bounds: GeoBounds,
    zoomLevel: Int,
    zoomRange: IntRange,
    tileSize: Size,
    tileScheme: TileScheme,
    factory: (Int, Int, Int, Size) -> DataTile<DataT>
): List<DataTile<DataT>> =
    if (downSampleFactor == 0) {
        calculateTiles(
            region.copy(bounds = bounds, zoomLevel = zoomLevel.toDouble()),
            zoomRange,
            tileSize,
            tileScheme,
            factory = factory
        )
    } else {
        // The decrement is capped at the zoom level, so factor 3 at zoom 2 shifts by only 2.
        val zoomDecrement = downSampleFactor.coerceAtMost(zoomLevel)
        // Left-shifting scales the width by two per step, so 256 with decrement 2 becomes 1024.
        val originTileWidth = tileSize.width.toInt().shl(zoomDecrement).toDouble()
        val originTileSize = Size(originTileWidth, originTileWidth)
        calculateTiles(
            region.copy(bounds = bounds, zoomLevel = zoomLevel.toDouble()),
            zoomRange,
            originTileSize,
            tileScheme,
            factory = factory
        ).map {
            // Copies x, y, z, time, data, state and scheme, replacing only the enlarged size with
            // the requested tileSize.
            DataTile(
                it.x,
                it.y,
                it.z,
                tileSize,
                it.time,
                it.data,
                it.state,
                it.scheme
            )
        }
    }
