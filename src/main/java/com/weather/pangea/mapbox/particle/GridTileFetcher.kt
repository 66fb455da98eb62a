package com.weather.pangea.mapbox.particle

import com.weather.pangea.core.Tile
import com.weather.pangea.source.Tileset

/**
 * Defines the contract for fetching and managing grid tiles.
 */
internal interface GridTileFetcher {

    /**
     * Gets the current grid of tiles.
     */
    val tiles: TileGroup

    /**
     * Indicates whether any fetch operations are currently in progress.
     *
     * @return `true` if loading operations are active, `false` otherwise.
     */
    val isLoading: Boolean

    /**
     * Indicates whether, at least, one of the fetch operations has failed.
     *
     * @return `true` if at least one loading operation has failed, `false` otherwise.
     */
    val hasFailure: Boolean

    /**
     * Fetches a new grid of tiles based on specified parameters.
     *
     * @param tileset The tileset to use for fetching. Can be `null` if no specific tileset is provided.
     * @param visualCoveringTiles A set of `Tile` objects that define the area for visual rendering.
     * @param dataCoveringTiles A set of `Tile` objects representing data-only areas that require fetching.
     * @param preload If `true`, performs a preload fetch; if `false`, performs a standard fetch.
     * @return `true` if the fetch operation was initiated successfully, `false` otherwise.
     */
    fun fetch(
        tileset: Tileset?,
        visualCoveringTiles: Set<Tile>,
        dataCoveringTiles: Set<Tile>,
        preload: Boolean
    ): Boolean

    /**
     * Cancels any previous loading operations in different level of detail.
     */
    fun cancel(): Boolean

    /**
     * Clears the failure status of the grid.
     */
    fun clearForRetry(): Boolean
}
