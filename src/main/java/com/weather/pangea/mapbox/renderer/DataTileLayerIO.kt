/*
 * Serves tiles for a map layer by matching a requested time to a tileset's dataTime. Synchronous
 * cache reads search displayTilesets, while load searches loadingTilesets, which lives in a state
 * flow so a download can wait until a matching tileset is assigned. A cached tile is returned only
 * when the cache manager's current entry has the same runtime as the matched tileset. Downloads
 * run in the given scope and repaint the map when the downloader reports success.
 */
package com.weather.pangea.mapbox.renderer

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.internal.LayerIO
import com.weather.pangea.mapbox.internal.TileCache
import com.weather.pangea.source.Tileset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class DataTileLayerIO(
    private val map: AbstractMapboxViewport,
    private val downloader: DataTileDownloader,
    private val cacheManager: CacheManager,
    private val scope: CoroutineScope,
) : LayerIO {

    /**
     * Volatile so that cached and findCache, called on other threads, see the most recently
     * assigned list.
     */
    @Volatile
    internal var displayTilesets = emptyList<Tileset>()
    private val loadingTilesetsFlow = MutableStateFlow<List<Tileset>>(emptyList())

    override val tileSize: Size
        get() = run {
            // With no display tileset, falls back to 256-pixel tiles.
            displayTilesets.firstOrNull()?.tileSize ?: Tile.SIZE_256
        }

    override fun cached(tile: Tile, timeMs: Long): Buffer? {
        val tileset = displayTilesets.find { timeMs == it.dataTime } ?: return null
        val cacheEntry = cacheManager.stateFlow.value ?: return null
        // A cache built for a sequence with a different runtime is not used, so the lookup returns
        // null.
        if(cacheEntry.sequence.runtime != tileset.time?.runtime) {
            return null
        }

        return cacheEntry.cache.load(
            DataTile<Buffer>(
                x = tile.x,
                y = tile.y,
                z = tile.z,
                size = tileset.tileSize,
                time = tileset.time,
                scheme = TileScheme.TMS,
            )
        )
    }

    /**
     * Uses the same matching rules as cached but returns the whole cache rather than one tile.
     */
    internal fun findCache(timeMs: Long): TileCache? {
        val tileset = displayTilesets.find { timeMs == it.dataTime } ?: return null
        val cacheEntry = cacheManager.stateFlow.value ?: return null
        if(cacheEntry.sequence.runtime != tileset.time?.runtime) {
            return null
        }

        return cacheEntry.cache
    }

    override fun load(tile: Tile, timeMs: Long): Job {
        return scope.launch {
            // Wait until a tileset for the requested time is loading
            val tileset = loadingTilesetsFlow.mapNotNull { loadingTilesets ->
                loadingTilesets.find { timeMs == it.dataTime }
            }.first()

            val downloaded = downloader.download(
                DataTile<Buffer>(
                    x = tile.x,
                    y = tile.y,
                    z = tile.z,
                    size = tileset.tileSize,
                    time = tileset.time,
                    scheme = TileScheme.TMS,
                )
            )
            if (downloaded) {
                map.triggerRepaint()
            }
        }
    }

    internal var loadingTilesets: List<Tileset>
        get() = loadingTilesetsFlow.value
        set(value) {
            // Assigning a new list wakes any load coroutines waiting for their time.
            loadingTilesetsFlow.value = value
        }
}
