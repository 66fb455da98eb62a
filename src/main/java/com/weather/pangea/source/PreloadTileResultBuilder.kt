package com.weather.pangea.source

import com.weather.pangea.data.DataTile

/**
 * Builds the result set of complete [DataTile] by accumulating the preloaded tiles.
 * The preloaded tiles result set is not built and therefor ignored when [build] is called.
 * As all tiles are provided as preloaded requests, any blending where placeholders occur
 * is a NOOP.
 *
 * Blending is implemented as standard with the [tileVisit] callback being invoked
 * each time a tile is added.
 *
 * Members are **not** thread-safe and must be synchronized by implementors.
 *
 */


/**
 * This implementation does not collect any tiles, [build] will return an empty list of tiles.
 */
internal class PreloadTileResultBuilder<DataT : Any>(
    private val tileVisit: TileVisit<DataT> = { }
) : TileResultBuilder<DataT> {

    // The tile is visited but never kept, so build stays empty.
    override fun add(tile: DataTile<DataT>) {
        tileVisit(tile)
    }

    // Only the fetched tile is visited; the requested tile is ignored.
    override fun addFetched(requestedTile: DataTile<DataT>, resultTile: DataTile<DataT>) {
        tileVisit(resultTile)
    }

    // Placeholders are not visited either.
    override fun addPlaceholder(
        tile: DataTile<DataT>,
        placeholder: DataTile<DataT>?
    ) {
        // ignore tile
    }

    /**
     * Builds the result set.
     */
    override fun build() = listOf<DataTile<DataT>>()
}
