/*
 * Downloads raster tiles over HTTP, decodes them into Bitmaps, and hands tiling, the tile limit
 * and fetch coordination to a TiledSourceSupport built around an anonymous strategy object. The
 * strategy sends time lookup and tile calculation back to the abstract members that subclasses
 * supply, and loads each tile through requestTile. All of this work runs in one scope whose
 * SupervisorJob keeps a failing child from cancelling its siblings. Separately, the download
 * overloads fetch raw buffers and replace client-error responses with a 1x1 transparent PNG.
 */
package com.weather.pangea.source.raster

import android.graphics.Bitmap
import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.DecodingException
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.coroutines.registerForCleanup
import com.weather.pangea.core.coroutines.retainWithAutoCleanup
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.bitmapFrom
import com.weather.pangea.data.createTransparentBitmap
import com.weather.pangea.data.toPng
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
 * A raster source which downloads its tiles over HTTP.
 *
 * Subclasses must implement [createRequest] (which turns a tile and optional data time into an [HttpRequest])
 * as well as [calculateTiles] and [findDataTime] (which map a requested area and time onto tiles).
 *
 * @param httpClient the client used to create and execute requests
 * @param coroutineContext the coroutine context for work done by this source
 * @param tileLimit the maximum number of tiles this source keeps
 * @param tileScheme the tile scheme of this source
 * @param id the identifier of this source
 */
abstract class AbstractHttpRasterSource(
    private val httpClient: HttpClient,
    coroutineContext: CoroutineContext,
    tileLimit: Int,
    tileScheme: TileScheme,
    id: String,
) : RasterSource(id) {
    /**
     * Combines a fresh SupervisorJob with the supplied context, and this scope is also handed to
     * the support object below, so cancelling it stops the support's work too.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineContext)

    /**
     * Passes requestTile as the tile loader, a factory for a 1x1 transparent bitmap and
     * createLoggingData to the HTTP strategy; the `!!` throws if that bitmap cannot be created.
     */
    private val support: TiledSourceSupport<Bitmap> = TiledSourceSupport(
        scope,
        tileScheme,
        tileLimit,
        object : HttpTiledSourceSupportStrategy<Bitmap>(
            failedSource,
            TAG,
            this::requestTile,
            { createTransparentBitmap(1, 1)!! },
            this::createLoggingData
        ) {
            // The explicit outer qualifier is needed because an unqualified call inside this
            // object would resolve to this override and recurse forever.
            override fun findDataTime(requestTime: Instant): DataTime? = this@AbstractHttpRasterSource.findDataTime(requestTime)

            // Forwards unchanged to the outer abstract calculateTiles, including the optional
            // tileProvider that may replace the default tile creation.
            override fun calculateTiles(
                bounds: GeoBounds,
                zoomLevel: Int,
                dataTime: DataTime?,
                tileProvider: ((
                    GeoBounds,
                    Int,
                    IntRange,
                    Size,
                    TileScheme,
                    (zoom: Int, x: Int, y: Int, size: Size) -> DataTile<Bitmap>,
                ) -> List<DataTile<Bitmap>>)?,
            ): List<DataTile<Bitmap>> =
                this@AbstractHttpRasterSource.calculateTiles(bounds, zoomLevel, dataTime, tileProvider)
        }
    )

    abstract fun HttpClient.createRequest(tile: Tile, time: DataTime?): HttpRequest

    /**
     * Has no backing field of its own; reads and writes go straight to the support object.
     */
    var tileLimit: Int
        get() = support.tileLimit
        set(value) {
            support.tileLimit = value
        }

    val tileLimitChanged: EventSource<Int>
        get() = support.tileLimitChanged

    val tileCount: Int
        get() = support.tileCount

    /**
     * Cancels the scope first so in-flight requests stop, then completes the support, and only
     * then runs the base class disposal.
     */
    override fun dispose() {
        scope.cancel()
        support.complete()
        super.dispose()
    }

    abstract fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        dataTime: DataTime?,
        tileProvider: ((
            GeoBounds,
            Int,
            IntRange,
            Size,
            TileScheme,
            (zoom: Int, x: Int, y: Int, size: Size) -> DataTile<Bitmap>,
        ) -> List<DataTile<Bitmap>>)?,
    ): List<DataTile<Bitmap>>

    /**
     * Requests the given [tile] and decodes the response into a [Bitmap], returning the request URL with the result.
     */
    private suspend fun requestTile(tile: DataTile<Bitmap>): Pair<String, HttpResult<Bitmap>> {
        // createRequest is an extension on HttpClient, so it is invoked here with httpClient as
        // its receiver, using the tile's own data time.
        val httpRequest = httpClient.createRequest(tile, tile.time)
        val requestUrl = httpRequest.settings.url

        // A buffer that bitmapFrom cannot decode makes the callback throw DecodingException rather
        // than yield a null bitmap.
        val result = httpRequest.executeForDataBuffer { buffer ->
            buffer.bitmapFrom() ?: throw DecodingException("Unable to decode $tile into a Bitmap.")
        }

        // The URL is returned alongside the result so the strategy can log which request produced
        // it.
        return requestUrl to result
    }

    abstract fun findDataTime(requestTime: Instant): DataTime?

    open fun createLoggingData(url: String): String = "url: $url"

    /** Creates the request used to download the given [url]; open so subclasses can customize it. */
    open fun HttpClient.createRequest(url: String): HttpRequest {
        val options = HttpRequestOptions(url)
        // workDispatcher and engine resolve against the HttpClient receiver, so each request
        // shares that client's dispatcher and engine.
        return HttpRequest(options, workDispatcher, engine)
    }

    @Deprecated("")
    override suspend fun download(tile: DataTile<*>): Result<Buffer> = download(httpClient.createRequest(tile.changeScheme(tileScheme), tile.time))
    override suspend fun download(url: String): Result<Buffer> = download(httpClient.createRequest(url))

    @Suppress("NestedBlockDepth")
    private suspend fun download(request: HttpRequest): Result<Buffer> {
        // Retaining the buffer with auto cleanup lets it be handed out in the Result past the end
        // of this call.
        val fetchResult = request.executeForDataBuffer { buffer -> buffer.retainWithAutoCleanup() }
        val downloadMessage = "download tile, ${createLoggingData(request.settings.url)}"

        // Client errors fall back to a transparent placeholder tile
        if (fetchResult is HttpFailure && fetchResult.isClientError) {
            // A 404, for example, gives a 1x1 transparent bitmap encoded as PNG; if either the
            // bitmap or the PNG comes back null, a warning is logged and execution falls through
            // to the normal failure conversion below.
            val placeholderBitmap = createTransparentBitmap(1, 1)
            var placeholderBuffer = if (placeholderBitmap != null) placeholderBitmap.toPng() else null
            if (placeholderBuffer != null) {
                placeholderBuffer.registerForCleanup()
                placeholderBuffer
            } else {
                placeholderBuffer
            }.also {
                if (it == null) {
                    Logger.warn(TAG) { "Unable to create default value for $downloadMessage" }
                } else {
                    Logger.warn(TAG) { "Failed to $downloadMessage" }
                    // Reports success with the placeholder, so callers see a client-error tile as
                    // empty rather than failed, though a warning is still logged.
                    return Result.success(it)
                }
            }
        }
        // Both successes and non-client failures, including failed placeholder creation, are
        // converted here with the download message.
        return fetchResult.toResult(downloadMessage)
    }

    /**
     * Turns the area, zoom and time into tiles via the support object, copying blend, preload,
     * token and tileProvider from the options.
     */
    @Deprecated("")
    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: RasterFetchOptions,
        callback: (FetchProgress<List<DataTile<Bitmap>>>) -> Unit,
    ): FetchProgress<List<DataTile<Bitmap>>>? = support.fetch(
        bounds,
        zoomLevel,
        time,
        blend = options.blend,
        preload = options.preload,
        token = options.token,
        tileProvider = options.tileProvider,
        callback
    )

    /**
     * Fetches an explicit tile list, so no area calculation or tileProvider is involved.
     */
    override fun fetch(
        tiles: List<DataTile<Bitmap>>,
        options: RasterFetchOptions,
        callback: (FetchProgress<List<DataTile<Bitmap>>>) -> Unit,
    ): FetchProgress<List<DataTile<Bitmap>>>? = support.fetch(
        tiles,
        blend = options.blend,
        preload = options.preload,
        token = options.token,
        callback
    )

    private companion object {
        // Used both for this class's warnings and as the strategy's logging tag.
        private const val TAG = "HttpRasterSource"
    }
}
