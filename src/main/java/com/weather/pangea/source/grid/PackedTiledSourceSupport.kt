/*
 * Keeps a loading cache of sun-packed data tiles and turns fetch requests into progress objects
 * that report cached tiles, placeholders and downloaded tiles. The two internal fetch overloads
 * resolve times through the strategy and then call the private fetch. The private fetch builds a
 * Token and skips the request when the caller's previous token is equal. Otherwise it asks the
 * cache for each tile and passes an adapter that rebuilds the result and invokes the callback as
 * each download arrives. The tile limit is an observable property whose changes are forwarded to
 * the cache, and complete ends that stream and disposes the cache.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.core.Size
import com.weather.pangea.core.UnspecifiedThread
import com.weather.pangea.core.coroutines.ResourceCleaner
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.BlendingTileResultBuilder
import com.weather.pangea.source.CacheHit
import com.weather.pangea.source.CacheMiss
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.LoadingDataTileCache
import com.weather.pangea.source.LoadingDataTileCacheProgress
import com.weather.pangea.source.NonBlendingTileResultBuilder
import com.weather.pangea.source.PreloadTileResultBuilder
import com.weather.pangea.data.TileState
import com.weather.pangea.source.TileResultBuilder
import com.weather.pangea.time.currentTime
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope

class PackedTiledSourceSupport(
    scope: CoroutineScope,
    tileScheme: TileScheme,
    tileLimit: Int,
    private val strategy: PackedTiledSourceSupportStrategy
) {

    /**
     * Emits each new tileLimit value; the init block forwards these to the cache, and complete
     * ends the stream.
     */
    private val tileLimitSource = createEventSource<Int>()

    // Valid limits are positive values or -1.
    var tileLimit: Int by event(tileLimitSource, tileLimit) {
        require(it > 0 || it == -1) { "$it is invalid tileLimit" }
    }

    /**
     * Downloads go through the strategy; when it returns null, the requested tile is changed to
     * the FAILED state instead.
     */
    private val cache = PackedLoadingDataTileCache(scope, tileLimit, tileScheme) { tile, time ->
            strategy.downloadTile(tile, time) ?: tile.changeState(TileState.FAILED)
        }

    internal val tileLimitChanged: EventSource<Int>
        get() = tileLimitSource

    /**
     * Counts the tiles the cache currently holds, not the configured limit.
     */
    val tileCount: Int
        get() = cache.getCache().size

    init {
        tileLimitChanged.subscribe { cache.tileLimit = it }
    }

    /**
     * Ends the limit stream first and then disposes the cache, so later limit changes are not
     * forwarded to a disposed cache.
     */
    internal fun complete() {
        tileLimitSource.complete()
        cache.dispose()
    }

    internal fun retain(sequence: TimeSequence?) {
        cache.retain(sequence)
    }

    internal fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        frameTime: Instant?,
        blend: Boolean,
        preload: Boolean,
        token: Any?,
        tileProvider: ((GeoBounds, zoomLevel: Int, zRange: IntRange, size: Size, TileScheme, contentFactory: (Int, Int, Int, Size) -> DataTile<SunPackedData>) -> List<DataTile<SunPackedData>>)?,
        callback: (FetchProgress<List<DataTile<SunPackedData>>>) -> Unit
    ): FetchProgress<List<DataTile<SunPackedData>>>? {
        val dataTime = strategy.findDataTime(time)
        val frame = if (frameTime != null) strategy.findFrameTime(frameTime) else null
        // A frame time was requested but the strategy found no matching frame, so the fetch goes
        // ahead with no tiles and yields an empty progress rather than a FailedProgress.
        val tiles: Collection<DataTile<SunPackedData>> = if (frameTime != null && frame == null) {
            emptySet()
        } else {
            strategy.calculateTiles(bounds, zoomLevel, dataTime, tileProvider)
        }
        return fetch(
            tiles,
            frame,
            blend,
            preload,
            token,
            dataTime,
            callback
        )
    }

    internal fun fetch(
        tiles: List<DataTile<SunPackedData>>,
        frameTime: Instant?,
        blend: Boolean,
        preload: Boolean,
        token: Any?,
        callback: (FetchProgress<List<DataTile<SunPackedData>>>) -> Unit
    ): FetchProgress<List<DataTile<SunPackedData>>>? {
        // Resolves the frame the same way as the overload above, but here an unresolved frame
        // fails the whole tile list.
        val frame = if (frameTime != null) strategy.findFrameTime(frameTime) else null
        if (frameTime != null && frame == null) {
            // Returning null when the caller already holds the failed token keeps a repeated
            // failing request from producing a new FailedProgress each time.
            return if (token != failedToken) FailedProgress(tiles) else null
        }
        return fetch(
            tiles,
            frame,
            blend,
            preload,
            token,
            null,
            callback
        )
    }

    private fun fetch(
        requiredTiles: Collection<DataTile<SunPackedData>>,
        frame: Instant?,
        blendFrames: Boolean,
        preloadFrame: Boolean,
        previousToken: Any?,
        dataTime: DataTime?,
        callback: (FetchProgress<List<DataTile<SunPackedData>>>) -> Unit
    ): LoadingDataTileCacheProgress<List<DataTile<SunPackedData>>>? {
        // Preload takes precedence over blending: with preload true, blend is ignored both in the
        // token and in the choice of builder.
        val blendingRequired = blendFrames && !preloadFrame
        // The token holds every input that changes the result. The tiles are stored as a set, so a
        // different order or duplicate tiles do not make otherwise equal requests differ.
        val token = Token(blendingRequired, preloadFrame, frame, requiredTiles.toSet())
        // The same request was already made; nothing new to fetch.
        if (previousToken == token) {
            return null
        }
        // Collects a release for the data of each tile the builder visits; it is closed when the
        // returned progress is disposed.
        val cleaner = ResourceCleaner()
        val tileVisit: (DataTile<SunPackedData>) -> Unit = { visitedTile ->
            visitedTile.data?.let { cleaner.install(it, SunPackedData::release) }
        }
        val fetchBuilder: TileResultBuilder<SunPackedData> = if (preloadFrame) {
            // For preloads, tile data is released through this lambda instead of being registered
            // with the cleaner.
            PreloadTileResultBuilder { it.data?.release() }
        } else if (blendingRequired) {
            BlendingTileResultBuilder(requiredTiles.size, tileVisit)
        } else {
            NonBlendingTileResultBuilder(requiredTiles.size, tileVisit)
        }
        // Assigned only after the loop. If the cache invokes the adapter before then, the builder
        // still records the tile but no callback fires.
        var progress: LoadingDataTileCacheProgress<List<DataTile<SunPackedData>>>? = null
        val fetchAdapter = { requested: DataTile<SunPackedData>, loaded: DataTile<SunPackedData> ->
            fetchBuilder.addFetched(requested, loaded)
            progress?.result = fetchBuilder.build()
            progress?.apply(callback)
            Unit
        }
        // Holds one entry per required tile in iteration order: null for a cache hit, the cache's
        // request for a miss.
        val requestList = ArrayList<LoadingDataTileCache.TileRequest?>(requiredTiles.size)
        for (requiredTile in requiredTiles) {
            val result = cache.findTile(requiredTile, frame, blendingRequired, fetchAdapter)
            val request = when (result) {
                is CacheHit -> {
                    fetchBuilder.add(result.tile)
                    null
                }
                is CacheMiss -> {
                    // A miss contributes a placeholder now; the adapter passes the loaded tile to
                    // addFetched when the download finishes.
                    fetchBuilder.addPlaceholder(requiredTile, result.placeholder)
                    result.request
                }
            }
            requestList.add(request)
        }
        // Starts with the result built from hits and placeholders only; later results come from
        // the adapter.
        val createdProgress = LoadingDataTileCacheProgress(
            requestList,
            token,
            fetchBuilder.build(),
            dataTime,
            SimpleDisposable { cleaner.close() }
        )
        progress = createdProgress
        return createdProgress
    }

    /**
     * Progress for a request whose frame time could not be resolved. Every requested tile counts
     * as failed, the result is empty, and the token is the shared failedToken, so repeating the
     * request returns null.
     */
    class FailedProgress(tiles: List<DataTile<SunPackedData>>) : FetchProgress<List<DataTile<SunPackedData>>>, Disposable {

        private val disposable = SimpleDisposable()

        override val result: List<DataTile<SunPackedData>>
            get() = listOf()

        override val requested: Int = tiles.size

        override val cached: Int
            get() = 0

        /**
         * Captured once, when the progress is created.
         */
        override val fetchTime: Instant = currentTime

        override val completed: Int
            get() = 0

        override val dataTime: DataTime?
            get() = null

        override val failed: Int
            get() = requested

        override val pending: Int
            get() = 0

        override val token: Any
            get() = failedToken

        @UnspecifiedThread
        override val isDisposed: Boolean get() {
            return disposable.isDisposed
        }

        @UnspecifiedThread
        override fun dispose() {
            disposable.dispose()
        }

    }

    /**
     * Equality key for skipping repeated fetches: the data class compares all four properties, so
     * identical blending, preload, frame and tile set give equal tokens.
     */
    data class Token(
        private val blendingRequired: Boolean,
        private val preload: Boolean,
        private val frameTime: Instant?,
        private val tiles: Set<DataTile<SunPackedData>>
    )

}

/**
 * A plain object compared by reference, so only a FailedProgress token equals it.
 */
private val failedToken = Any()
