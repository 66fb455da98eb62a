/*
 * Adapts a delegate that supplies a Tileset and per-tile bitmaps into a raster source.
 * Construction launches a coroutine that awaits the delegate's initialize. On a non-null tileset
 * it builds a TiledSourceSupport whose strategy sends tile downloads and tile calculations back
 * into this class, forwards tile limit changes to it, and marks the source ready. On null it
 * triggers a failure instead. Until initialization succeeds, fetch calls return a NoDataProgress
 * and the geometry properties report defaults.
 */
package com.weather.pangea.source.raster

import android.graphics.Bitmap
import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.core.coroutines.registerForCleanup
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.TileState
import com.weather.pangea.data.toPng
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.NoDataProgress
import com.weather.pangea.source.OfflineUnit
import com.weather.pangea.source.Offlineable
import com.weather.pangea.source.Source
import com.weather.pangea.source.TiledOfflineUnit
import com.weather.pangea.source.TiledSourceSupport
import com.weather.pangea.source.TiledSourceSupportStrategy
import com.weather.pangea.source.Tileset
import kotlin.coroutines.CoroutineContext
import kotlin.ranges.IntRange
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

private const val TAG = "CustomRasterSource"

public class CustomRasterSource(
    private val delegate: CustomRasterSourceDelegate,
    tileLimit: Int = 100,
    id: String = nextId("custom-raster-source"),
    private val coroutineContext: CoroutineContext = Dispatchers.Main
) : RasterSource(id), Offlineable {
    /**
     * A null options.id falls back to a freshly generated id, the same default the primary
     * constructor uses.
     */
    public constructor(delegate: CustomRasterSourceDelegate, options: CustomRasterSourceOptions) : this(
        delegate,
        options.tileLimit,
        options.id ?: nextId("custom-raster-source"),
        options.coroutineContext
    )

    /**
     * Stays null until the initialization coroutine succeeds, so fetch and tileCount must handle
     * its absence.
     */
    private var support: TiledSourceSupport<Bitmap>? = null

    /**
     * Assigned only inside the init coroutine; while it is null the getters below report a 256
     * tile size, the WMTS scheme and the default zoom range.
     */
    private var tileset: Tileset? = null
    public val maximumBounds: GeoBounds?
        get() = tileset?.maximumBounds

    public override val tileSize: Size
        get() = tileset?.tileSize ?: Tile.SIZE_256

    override val tileScheme: TileScheme
        get() = tileset?.tileScheme ?: TileScheme.WMTS

    override val zoomRange: IntRange
        get() = tileset?.zoomRange ?: Source.DEFAULT_ZOOM_RANGE

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the others; dispose
     * cancels the whole scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineContext)

    private val tileLimitSource = createEventSource<Int>()
    /**
     * Every assignment is checked by validateTileLimit before the change event fires.
     */
    public var tileLimit: Int by event(tileLimitSource, tileLimit, ::validateTileLimit)
    internal val tileLimitChanged: EventSource<Int>
        get() = tileLimitSource
    /**
     * Reports 0 until the tile support exists.
     */
    public val tileCount: Int get() = support?.tileCount ?: 0

    init {
        // Runs on the injected context, which defaults to the main dispatcher, so
        // delegate.initialize is called from there.
        scope.launch {
            tileset = delegate.initialize()
            // tileScheme and tileLimit are read after tileset is assigned, so the support gets the
            // tileset's scheme and whatever limit is current at that moment.
            tileset?.let { nonNullTileset ->
                val support = TiledSourceSupport(
                    scope,
                    tileScheme,
                    tileLimit,
                    object : TiledSourceSupportStrategy<Bitmap> {
                        override suspend fun downloadTile(tile: DataTile<Bitmap>) =
                            this@CustomRasterSource.downloadTile(tile)
                        // No data time is ever resolved for a request, and the calculateTiles
                        // override below drops its dataTime argument.
                        override fun findDataTime(requestTime: Instant) = null
                        override fun calculateTiles(
                            bounds: GeoBounds,
                            zoom: Int,
                            dataTime: DataTime?,
                            tileProvider: ((requestBounds: GeoBounds, zoom: Int, zoomRange: IntRange, tileSize: Size, tileScheme: TileScheme, tileFactory: (tileX: Int, tileY: Int, zoom: Int, tileSize: Size) -> DataTile<Bitmap>) -> List<DataTile<Bitmap>>)?,
                        ): List<DataTile<Bitmap>> = calculateTiles(bounds, zoom, tileProvider)
                    }
                )
                // Only changes made after this point are forwarded; earlier ones are already in
                // the limit passed to the constructor.
                tileLimitChanged.subscribe { support.tileLimit = it }
                this@CustomRasterSource.support = support
                // Called after support is stored, so fetch never sees the source as ready with a
                // null support.
                markReady()
            } ?: run {
                // A null tileset leaves support null permanently, so every later fetch yields
                // NoDataProgress.
                failedSource.trigger(Exception("Tileset couldn't be initialized"))
            }
        }
    }

    /**
     * Raw URL downloads are never supported here; tiles are loaded only through the delegate.
     */
    override suspend fun download(url: String): Result<Buffer> {
        throw UnsupportedOperationException("use download version that takes a tile")
    }

    @Deprecated("")
    override suspend fun download(tile: DataTile<*>): Result<Buffer> {
        // Fails fast before initialization rather than calling the delegate with no tileset in
        // place.
        if (!isReady) {
            return Result.failure(Exception("Source is not ready, source: CustomRasterSource, sourceId: $id"))
        }

        // The delegate's bitmap is encoded to PNG; a null bitmap or a failed encoding both end in
        // the failure result below.
        val image: Bitmap? = delegate.loadTile(tile as DataTile<Bitmap>)
        val buffer: Buffer? = image?.toPng()

        return if (buffer != null) {
            buffer.registerForCleanup()
            Result.success(buffer)
        } else {
            Result.failure(Exception("Failed to load tile $tile, source: CustomRasterSource, sourceId: $id"))
        }
    }

    @Deprecated("")
    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: RasterFetchOptions,
        callback: (FetchProgress<List<DataTile<Bitmap>>>) -> Unit,
    ): FetchProgress<List<DataTile<Bitmap>>>? {
        // Before initialization finishes, callers get a NoDataProgress carrying an empty tile
        // list.
        val support = support ?: return NoDataProgress("NoData", emptyList(), null)
        return support.fetch(
            bounds,
            zoomLevel,
            time,
            options.blend,
            options.preload,
            options.token,
            options.tileProvider,
            callback,
        )
    }

    override fun fetch(
        tiles: List<DataTile<Bitmap>>,
        options: RasterFetchOptions,
        callback: (FetchProgress<List<DataTile<Bitmap>>>) -> Unit
    ): FetchProgress<List<DataTile<Bitmap>>>? {
        val support = support ?: return NoDataProgress("NoData", emptyList(), null)
        return support.fetch(
            tiles,
            options.blend,
            options.preload,
            options.token,
            callback
        )
    }

    /**
     * The time is ignored; every request gets the single tileset from initialization.
     */
    override fun findTileset(time: Instant): Tileset? = tileset

    private fun calculateTiles(
        bounds: GeoBounds,
        zoom: Int,
        tileProvider: ((
            requestBounds: GeoBounds,
            zoom: Int,
            zoomRange: IntRange,
            tileSize: Size,
            tileScheme: TileScheme,
            tileFactory: (tileX: Int, tileY: Int, zoom: Int, tileSize: Size) -> DataTile<Bitmap>
        ) -> List<DataTile<Bitmap>>)?
    ): List<DataTile<Bitmap>> {
        // Passes the tileset's own maximumBounds along with the request bounds, and returns an
        // empty list while there is no tileset.
        return tileset?.calculateTiles(zoom, tileProvider, bounds, maximumBounds) ?: emptyList()
    }

    /**
     * Unlike download(tile), a missing bitmap here is logged, reported through failedSource, and
     * returned as a FAILED tile rather than thrown.
     */
    private suspend fun downloadTile(tile: DataTile<Bitmap>): DataTile<Bitmap> {
        val image = delegate.loadTile(tile)
        return if (image != null) {
            tile.changeState(TileState.LOADED, image)
        } else {
            val exception = Exception("Unable to load tile $tile, source: CustomRasterSource, sourceId: $id")
            val severity = Severity.Error
            // Only logs when Error meets the configured minimum severity, writing the same message
            // to each registered writer.
            if (PangeaLogConfig.minSeverity <= severity) {
                val message = exception.message ?: ""
                val logTag = "${PangeaLogConfig.tag}: $TAG"
                for (writer in PangeaLogConfig.logWriterList) {
                    writer.log(severity, message, logTag, null)
                }
            }
            failedSource.trigger(exception)
            tile.changeState(TileState.FAILED)
        }
    }

    public override fun dispose() {
        // Cancelling first stops a still-running initialization coroutine before the support is
        // completed and the delegate is disposed.
        scope.cancel()
        support?.complete()
        delegate.dispose()
        super.dispose()
    }

    @ExperimentalPangeaApi
    override fun calculateOfflineUnits(
        bounds: GeoBounds,
        zoomLevels: List<Int>,
        times: ComparableRange<Instant>
    ): List<OfflineUnit> {
        // One unit covers all requested zoom levels within bounds; the times range does not affect
        // the result.
        return tileset?.let { listOf(TiledOfflineUnit(it, zoomLevels, bounds)) } ?: emptyList()
    }
}

private fun validateTileLimit(tileLimit: Int) {
    // For example, 5 and -1 pass, while 0 or -2 throw IllegalArgumentException.
    require(tileLimit > 0 || tileLimit == -1) { "$tileLimit is invalid tileLimit" }
}
