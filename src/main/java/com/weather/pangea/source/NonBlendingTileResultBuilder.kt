package com.weather.pangea.source

import com.weather.pangea.data.DataTile

/**
 * Builds the result set of complete [DataTile] by accumulating the provided tiles or fetched tiles.
 * Fetched tiles overwrite the requested tiles.
 *
 * Members are **not** thread-safe and must be synchronized by implementors.
 *
 */

internal typealias TileVisit <DataT> = (DataTile<DataT>) -> Unit

/**
 * Implementation of [TileResultBuilder] that adds the fetched tiles
 * to the set of tiles to show without performing blending with preloaded tiles.
 *
 * [tileVisit] is called each time a tile is added. By default it does nothing, but may be
 * passed a different block perhaps to store tiles in a cache.
 */
internal class NonBlendingTileResultBuilder<DataT : Any>(
    requestSize: Int,
    private val tileVisit: TileVisit<DataT> = { }
) : TileResultBuilder<DataT> {
    // A set, so equal tiles are kept only once and the order from build is unspecified.
    private val loadedTiles = HashSet<DataTile<DataT>>(requestSize)

    override fun add(tile: DataTile<DataT>) {
        loadedTiles.add(tile)
        tileVisit(tile)
    }

    // Only the fetched tile is kept and visited; the requested tile is dropped.
    override fun addFetched(requestedTile: DataTile<DataT>, resultTile: DataTile<DataT>) {
        loadedTiles.add(resultTile)
        tileVisit(resultTile)
    }

    // Placeholders are neither stored nor visited, so build holds only added or fetched tiles.
    override fun addPlaceholder(
        tile: DataTile<DataT>,
        placeholder: DataTile<DataT>?
    ) {
        // ignore tile
    }

    override fun build() = loadedTiles.toList()
}
