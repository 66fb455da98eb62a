package com.weather.pangea.source.grid

import com.weather.pangea.data.DataTile
import com.weather.pangea.source.NeighboringTiles
import com.weather.pangea.source.interpolation.BicubicInterpolator
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.CoroutineContext

// Downloads parent tiles directly through the given download function, concurrently
internal class NoCacheGridOverzoomer(
    tile: DataTile<FloatArray>,
    maximumParentZoom: Int,
    source: TiledGridSource,
    interpolation: SunGridInterpolation,
    backgroundContext: CoroutineContext,
    bicubicInterpolatorFactory: () -> BicubicInterpolator,
    private val download: suspend (DataTile<FloatArray>) -> DataTile<FloatArray>,
) : GridOverzoomer(
    tile = tile,
    maximumParentZoom = maximumParentZoom,
    source = source,
    interpolation = interpolation,
    backgroundContext = backgroundContext,
    bicubicInterpolatorFactory = bicubicInterpolatorFactory,
) {
    /**
     * Starts every parent download at once. awaitAll keeps the order of shelves.tiles, so each
     * result stays in its tile's slot. If one download throws, coroutineScope cancels the others
     * and rethrows.
     */
    override suspend fun TiledGridSource.downloadParents(shelves: NeighboringTiles<FloatArray>): List<DataTile<FloatArray>> =
        coroutineScope {
            shelves.tiles
                .map { tile ->
                    async { this@NoCacheGridOverzoomer.download(tile) }
                }
                .awaitAll()
        }
}
