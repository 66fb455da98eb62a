/*
 * Tracks one grid fetch at a time and reports which tiles cover the view and which have data
 * available. fetch builds data tiles from the tileset and asks the source for them, passing on the
 * current progress token. The source's progress callback replaces the available tiles and notifies
 * the owner through callback. Replacing progress disposes the old one, and cancel and
 * clearForRetry reset both progress and tiles. isLoading and hasFailure are read from the current
 * progress.
 */
package com.weather.pangea.mapbox.particle

import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTile
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.TiledGridFetchOptions
import com.weather.pangea.source.grid.TiledGridSource

internal class SourceGridTileFetcher(
    private val source: TiledGridSource,
    private val callback: () -> Unit,
) : GridTileFetcher {

    // Replacing the current progress disposes the previous one.
    private var progress: FetchProgress<List<DataTile<FloatArray>>>? = null
        set(value) {
            if (field != value) {
                field?.dispose()
                field = value
            }
        }

    override var tiles = TileGroup()
        private set

    /**
     * `it` captures the old progress before the setter clears and disposes it, so the result says
     * whether anything was being fetched.
     */
    override fun cancel() = progress.let {
        progress = null
        tiles = TileGroup()
        it != null
    }

    /**
     * Resets only when the current progress reports at least one failed tile; a null progress
     * counts as zero failures and returns false.
     */
    override fun clearForRetry() = if ((progress?.failed ?: 0) > 0) {
        progress = null
        tiles = TileGroup()
        true
    } else {
        false
    }

    override fun fetch(tileset: Tileset?, visualCoveringTiles: Set<Tile>, dataCoveringTiles: Set<Tile>, preload: Boolean): Boolean {
        // With no tileset both lists are empty, and the source is still called with no tiles.
        val (covering, data) = if (tileset != null) {
            visualCoveringTiles.map {
                DataTile<FloatArray>(it.x, it.y, it.z, tileset.tileSize, tileset.time)
            } to dataCoveringTiles.map {
                DataTile<FloatArray>(it.x, it.y, it.z, tileset.tileSize, tileset.time)
            }
        } else {
            emptyList<DataTile<FloatArray>>() to emptyList()
        }

        // Inside the lambda, `progress` is the update from the source and not the field; each
        // update replaces availableTiles with that update's result.
        val newProgress = source.fetch(data, TiledGridFetchOptions(
            blend = true,
            preload = preload,
            token = progress?.token,
        )) { progress ->
            tiles = tiles.copy(availableTiles = progress.result.toSet())
            callback()
        }

        // True means tiles changed. A non-null result disposes the old progress and resets tiles.
        // A null result keeps the old progress and only updates the covering set if it differs.
        return when {
            null != newProgress -> {
                progress = newProgress
                // The visual covering tiles become coveringTiles, while only the data covering
                // tiles are fetched.
                tiles = TileGroup(covering.toHashSet(), newProgress.result.toSet())
                true
            }
            covering.toHashSet() != tiles.coveringTiles -> {
                tiles = tiles.copy(coveringTiles = covering.toHashSet())
                true
            }
            else -> false
        }
    }

    override val isLoading: Boolean
        get() = progress?.isPending == true

    override val hasFailure: Boolean
        get() = (progress?.failed ?: 0) > 0
}
