package com.weather.pangea.mapbox.particle

import com.weather.pangea.core.Tile
import com.weather.pangea.source.Tileset

/**
 * Null-object fetcher that holds an empty tile group and never loads or fails.
 */
internal object EmptyGridFetcher : GridTileFetcher {
    override val tiles = TileGroup()
    override val isLoading = false
    override val hasFailure = false

    /**
     * Cancels any previous loading operations in different level of detail. In this case, as this is an empty Grid
     * fetcher, this method always returns false.
     */
    override fun cancel() = false

    /**
     * Clears the failure status of the grid. In this case, as this is an empty Grid fetcher, this method always
     * returns false.
     */
    override fun clearForRetry() = false

    /**
     * Returns false for every call, because no fetch is ever started.
     */
    override fun fetch(
        tileset: Tileset?,
        visualCoveringTiles: Set<Tile>,
        dataCoveringTiles: Set<Tile>,
        preload: Boolean
    ) = false
}
