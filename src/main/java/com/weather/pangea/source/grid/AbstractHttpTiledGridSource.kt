package com.weather.pangea.source.grid

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.DecodingException
import com.weather.pangea.core.Endian
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.coroutines.registerForCleanup
import com.weather.pangea.core.coroutines.retainWithAutoCleanup
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.network.HttpResult
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.HttpTiledSourceSupportStrategy
import com.weather.pangea.source.TiledSourceSupport
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Base class for implementing [TiledGridSource] over HTTP.
 *
 * @param httpClient HTTP client used to download data
 * @param coroutineContext context used for the internal [CoroutineScope]
 * @param tileLimit the maximum number of tiles this source will attempt to download data for
 * @param id the unique identifier for this source
 * @param dataEndian byte order of the downloaded data; anything other than [Endian.BIG] makes the bytes get flipped
 */
public abstract class AbstractHttpTiledGridSource(
    private val httpClient: HttpClient,
    coroutineContext: CoroutineContext,
    tileLimit: Int,
    id: String,
    dataEndian: Endian = Endian.BIG,
    tileScheme: TileScheme = TileScheme.WMTS
) : TiledGridSource(id) {
    /**
     * [CoroutineScope] used by this source's tile support, cancelled on [dispose]
     */
    public val scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineContext)

    /**
     * This is true for every byte order except BIG and is checked only in downloadRequest.
     */
    private val requireBytesFlip = Endian.BIG != dataEndian

    /**
     * Byte order used when decoding tile floats in requestTile.
     */
    private val floatsEndian: Endian = dataEndian

    private val support: TiledSourceSupport<FloatArray> =
        object : HttpTiledSourceSupportStrategy<FloatArray>(
            failedSource,
            TAG,
            ::requestTile,
            { FloatArray(0) },
            ::createLoggingData
        ) {
            // The this@ qualifier is required because the anonymous object overrides a member with
            // the same name. An unqualified call would recurse into this override instead of
            // reaching the subclass implementation.
            override fun calculateTiles(
                bounds: GeoBounds,
                zoomLevel: Int,
                dataTime: DataTime?,
                tileProvider: ((
                    bounds: GeoBounds,
                    zoomLevel: Int,
                    tileRange: IntRange,
                    tileSize: Size,
                    scheme: TileScheme,
                    tileLoader: (Int, Int, Int, Size) -> DataTile<FloatArray>
                ) -> List<DataTile<FloatArray>>)?
            ) = this@AbstractHttpTiledGridSource.calculateTiles(bounds, zoomLevel, dataTime, tileProvider)

            // A non-null result from overzoom replaces the HTTP download entirely; only null falls
            // through to the strategy's own download, which calls requestTile.
            override suspend fun downloadTile(tile: DataTile<FloatArray>) =
                this@AbstractHttpTiledGridSource.overzoom(tile) ?: super.downloadTile(tile)

            override fun findDataTime(requestTime: Instant): DataTime? =
                this@AbstractHttpTiledGridSource.findDataTime(requestTime)
        }.let { strategy -> TiledSourceSupport(scope, tileScheme, tileLimit, strategy) }

    /**
     * Number of tiles currently held by this source.
     */
    public val tileCount: Int by support::tileCount

    /**
     * Tile limit of this source. See [AbstractHttpTiledGridSource.constructor].
     */
    public var tileLimit: Int by support::tileLimit

    /**
     * Allows tracking when [tileLimit] changes.
     */
    public val tileLimitChanged: EventSource<Int>
        get() = support.tileLimitChanged

    /**
     * Called before a tile is downloaded using [requestTile]; a non-null result is used instead of the download.
     * Returns `null` by default.
     */
    public open suspend fun overzoom(tile: DataTile<FloatArray>): DataTile<FloatArray>? = null

    /**
     * Attempts to download [tile] using [httpClient]. Returns the request URL paired with the result of the download
     */
    private suspend fun requestTile(tile: DataTile<FloatArray>): Pair<String, HttpResult<FloatArray>> =
        with(httpClient) {
            val request = createRequest(tile, tile.time)
            // Floats are decoded in the dataEndian byte order here. The
            // requireBytesFlip setting only affects downloadRequest.
            request.settings.url.to(request.executeForFloats(floatsEndian) { floats ->
                // An empty array skips the size check and is returned as is.
                if (floats.isEmpty()) floats
                else {
                    // Expected float count is width times height. For example, a 256 by 256 tile
                    // must decode to 65536 floats, or decoding fails.
                    val expectedSize = (tile.size.width * tile.size.height).toInt()
                    if (floats.size != expectedSize) {
                        throw DecodingException("Unable to decode $tile into a FloatArray. Invalid size: ${floats.size}, expected: $expectedSize")
                    }
                    floats
                }
            })
        }

    /**
     * Creates the description of [url] used in download failure messages.
     */
    public open fun createLoggingData(url: String): String = "url: $url"

    /**
     * Given a tile's URL, creates an [HttpRequest] needed to get data for it.
     */
    public open fun HttpClient.createRequest(url: String): HttpRequest =
        HttpRequest(
            HttpRequestOptions(url),
            workDispatcher,
            engine
        )

    /**
     * Given a [Tile] and [DataTime], creates a [HttpRequest] to get data for it
     */
    public abstract fun HttpClient.createRequest(tile: Tile, time: DataTime?): HttpRequest

    /**
     * The scope is cancelled first so that no tile work launched in it keeps running while the
     * support is completed and the base class disposes.
     */
    override fun dispose() {
        scope.cancel()
        support.complete()
        super.dispose()
    }

    @Deprecated("")
    override suspend fun download(tile: DataTile<*>): Result<Buffer> {
        // Convert the tile to this source's scheme before creating the request
        val convertedTile = tile.changeScheme(tileScheme)
        // The request uses the converted tile's position but the original tile's time; changing
        // the scheme does not alter the time.
        val request = httpClient.createRequest(convertedTile, tile.time)
        return downloadRequest(request)
    }

    @Deprecated("")
    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: TiledGridFetchOptions,
        callback: (FetchProgress<List<DataTile<FloatArray>>>) -> Unit
    ): FetchProgress<List<DataTile<FloatArray>>>? = support.fetch(
        bounds,
        zoomLevel,
        time,
        options.blend,
        options.preload,
        options.token,
        options.tileProvider,
        callback
    )

    /**
     * Download [url] and flip bytes if needed
     */
    override suspend fun download(url: String): Result<Buffer> {
        val request = httpClient.createRequest(url)
        return downloadRequest(request)
    }

    /**
     * Delegates to [TiledSourceSupport.fetch]
     */
    override fun fetch(
        tiles: List<DataTile<FloatArray>>,
        options: TiledGridFetchOptions,
        callback: (FetchProgress<List<DataTile<FloatArray>>>) -> Unit
    ): FetchProgress<List<DataTile<FloatArray>>>? = support.fetch(
        tiles,
        options.blend,
        options.preload,
        options.token,
        callback
    )

    /**
     * Finds a [DataTime] that matches [requestTime], or `null` if there is none.
     */
    public abstract fun findDataTime(requestTime: Instant): DataTime?

    /**
     * Creates the set of base [Tile]s for the specified [bounds], [zoomLevel], and optional [dataTime]. The semantics
     * of [dataTime] will need to be determined by the implementing source - as it can be custom data.
     */
    public abstract fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        dataTime: DataTime?,
        tileProvider: ((
            bounds: GeoBounds,
            zoomLevel: Int,
            tileRange: IntRange,
            tileSize: Size,
            scheme: TileScheme,
            tileLoader: (col: Int, row: Int, zoomLevel: Int, size: Size) -> DataTile<FloatArray>
        ) -> List<DataTile<FloatArray>>)?
    ): List<DataTile<FloatArray>>

    private suspend fun downloadRequest(request: HttpRequest): Result<Buffer> {
        val result = request.executeForDataBuffer { buffer ->
            // The downloaded buffer is retained and registered for automatic cleanup before it is
            // returned.
            retainWithAutoCleanup(buffer)

            // The flip runs inside the execute block, so callers only ever see the buffer in the
            // corrected byte order.
            if (requireBytesFlip) {
                buffer.flipBytes()
            }

            buffer
        }
        val description = "download tile, ${createLoggingData(request.settings.url)}"
        // Successes and non-client failures are returned unchanged. Only client errors are turned
        // into an empty buffer below.
        if (result !is HttpFailure || !result.isClientError) {
            return result.toResult(description)
        }

        // Client errors resolve to an empty buffer instead of a failure
        val emptyBuffer: Buffer? = DataBuffer(0).also { registerForCleanup(it) }
        // A client error is logged as a warning and reported as a success with a zero-length
        // buffer, not as a failure.
        if (emptyBuffer != null) {
            logWarning { "Failed to $description" }
            return Result.success(emptyBuffer)
        }
        logWarning { "Unable to create default value for $description" }
        return result.toResult(description)
    }

    private inline fun logWarning(message: () -> String) {
        val config = PangeaLogConfig
        // The message lambda is evaluated only when warnings pass the configured minimum severity,
        // so building the text costs nothing otherwise.
        if (config.minSeverity <= Severity.Warn) {
            val text = message()
            // Every writer receives the same combined tag: the global log tag followed by this
            // class's TAG.
            val tag = "${config.tag}: $TAG"
            for (writer in config.logWriterList) {
                writer.log(Severity.Warn, text, tag, null)
            }
        }
    }

    private companion object {
        /**
         * This tag is shared by the support strategy and by the warnings logged in this class.
         */
        private const val TAG = "HttpTiledGridSource"
    }
}
