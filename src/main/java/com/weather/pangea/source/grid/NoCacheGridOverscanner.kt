package com.weather.pangea.source.grid

import com.weather.pangea.data.DataTile
import com.weather.pangea.source.NeighboringTiles
import com.weather.pangea.source.interpolation.BicubicInterpolator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * A [GridOverscanner] that fetches parent tiles directly through [download], without caching.
 */
internal class NoCacheGridOverscanner(
    tile: DataTile<FloatArray>,
    maximumParentZoom: Int,
    source: TiledGridSource,
    interpolation: SunGridInterpolation,
    backgroundContext: CoroutineContext,
    bicubicInterpolatorFactory: () -> BicubicInterpolator,
    private val download: suspend (DataTile<FloatArray>) -> DataTile<FloatArray>
) : GridOverscanner(tile, maximumParentZoom, source, interpolation, backgroundContext, bicubicInterpolatorFactory) {

    /** Downloads all tiles of [shelves] concurrently and waits for every download to finish. */
    override suspend fun downloadParents(
        source: TiledGridSource,
        shelves: NeighboringTiles<FloatArray>
    ): List<DataTile<FloatArray>> = coroutineScope {
        // Results keep the order of shelves.tiles, and an empty list yields an empty result. If
        // any download throws, coroutineScope cancels the others still running and the call fails
        // instead of returning a partial list.
        shelves.tiles.map { tile -> async { this@NoCacheGridOverscanner.download(tile) } }.awaitAll()
    }
}
