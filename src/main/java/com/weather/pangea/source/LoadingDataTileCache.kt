package com.weather.pangea.source

import com.weather.pangea.core.Cache
import com.weather.pangea.core.CacheRemovedEvent
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.coroutines.RefCountedSuspension
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.TileState
import com.weather.pangea.geography.TileScheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A cache of [DataTile]s which loads missing tiles with a tile loader.
 *
 * @param scope The scope to run the coroutines
 * @param tileLimit the max number of tiles to cache
 * @param scheme the scheme to apply to tiles in the cache
 * @param tileLoader a function which will load [DataTile] of [DataT].
 */
@InternalPangeaApi
class LoadingDataTileCache<DataT : Any>(
    private val scope: CoroutineScope,
    tileLimit: Int,
    scheme: TileScheme,
    private val tileLoader: suspend (DataTile<DataT>) -> DataTile<DataT>
) {
    internal var scheme = scheme
    /**
     * Limit changes are pushed to the cache; the initial limit goes to its constructor instead.
     */
    internal var tileLimit by PropertyDelegates.onChanged(tileLimit) { cache.setLimit(it) }
    internal val cache = Cache<DataTile<DataT>, DataTile<DataT>>(tileLimit)
    private val suspension = RefCountedSuspension<DataTile<DataT>>(scope)

    internal val removed: EventSource<List<CacheRemovedEvent<DataTile<DataT>, DataTile<DataT>>>>
        get() = cache.removed

    class TileRequest {
        internal lateinit var job: Job
        internal var state = TileState.LOADING

        internal fun cancel() = job.cancel()
        internal val isComplete get() = state == TileState.LOADED
        internal val isFailed get() = state == TileState.FAILED
        internal val isPending get() = state == TileState.LOADING
    }

    /**
     * Walks ancestors nearest first and returns the closest cached one, or null when no ancestor
     * is cached.
     */
    private fun findPlaceholder(tile: DataTile<DataT>): DataTile<DataT>? {
        var parent = tile.parent
        while (parent != null) {
            cache[parent]?.let { return it }
            parent = parent.parent
        }
        return null
    }

    private fun loadTile(
        tile: DataTile<DataT>,
        addPlaceholders: Boolean,
        loadCallback: (DataTile<DataT>) -> Unit
    ) : TileRequest {
        val request = TileRequest()
        // The job is set before the request is returned, so cancel() never reads an unset
        // lateinit.
        request.job = scope.launch {
            val result = suspension.execute(tile) {
                tileLoader.invoke(tile)
            }
            // Only loaded results are cached, so a failed tile is requested again on the next
            // miss.
            if (result.state == TileState.LOADED) {
                cache.add(result, result)
            }
            if (!(addPlaceholders || result == tile)) {
                // without placeholders, a result other than the requested tile counts as a failure
                request.state = TileState.FAILED
                loadCallback.invoke(tile.changeState(TileState.FAILED))
            } else {
                request.state = result.state
                loadCallback.invoke(result)
            }
        }
        return request
    }

    internal fun cleanupCache(timesToKeep: Iterable<DataTime>) {
        // Drops every tile whose time is not kept; an empty timesToKeep empties the cache.
        cache.remove(cache.keys.filterNot { it.time in timesToKeep })
    }

    @InternalPangeaApi
    fun dispose() {
        cache.dispose()
    }

    /**
     * Returns the cached tile, or starts loading it and returns a placeholder if allowed.
     */
    internal fun findTile(
        tile: DataTile<DataT>,
        addPlaceholders: Boolean = false,
        loadCallback: (DataTile<DataT>, DataTile<DataT>) -> Unit
    ): CacheResult<DataT> {
        // Lookups use the cache's own scheme so one entry serves callers of any scheme; hits,
        // placeholders and loaded results are converted back to the caller's scheme.
        val schemeApplied = tile.changeScheme(scheme)
        return cache[schemeApplied]?.let { cachedTile ->
            val resultTile = cachedTile.changeScheme(tile.scheme)
            CacheHit(resultTile)
        } ?: let {
            val placeholder = if (addPlaceholders) findPlaceholder(schemeApplied) else null
            val request = loadTile(
                schemeApplied,
                addPlaceholders
            ) { resultTile ->
                loadCallback(tile, resultTile.changeScheme(tile.scheme))
            }
            // The placeholder is null when placeholders are off or no ancestor is cached.
            CacheMiss(request, placeholder?.changeScheme(tile.scheme))
        }
    }
}
