package com.weather.pangea.source.raster

import android.graphics.Bitmap
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.intersection
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.SimpleSlidingTemporal
import com.weather.pangea.data.SlidingTemporal
import com.weather.pangea.data.TileState
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.source.HttpPoller
import com.weather.pangea.source.OfflineUnit
import com.weather.pangea.source.Offlineable
import com.weather.pangea.source.Poller
import com.weather.pangea.source.Source
import com.weather.pangea.source.SunGeoPackageOfflineUnit
import com.weather.pangea.source.SunStencil
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.sunTileSizeQueryParam
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.decodeFromString
import kotlin.coroutines.CoroutineContext

/**
 * @constructor Creates a source for Sun brand products
 * @param productKey The key of the raster to load data for
 * @param productSet The name of a product set to use
 * @param apiKey The api key used to access the data
 * @param httpClient The HttpClient used to load information from the backend
 * @param endpoint The base endpoint for backend interactions
 * @param slideSequence If true, the source will slide to the latest sequence when the data updates
 * @param pollingRate The rate at which the source will poll the backend for updates
 * @param tileLimit The maximum number of tiles to load simultaneously
 * @param validity The validity period of the source
 * @param stencil The stencil to apply to the source
 * @param coroutineContext The coroutine context to run the source on
 * @param id The unique id of the source.  If none is provided, one will be generated
 * @param earliestValidity The earliest time to allow the source to display
 * @param latestValidity: The latest time to allow the source to display
 * @param tileSize The size in pixels the tiles should be displayed at
 * @param filter a filter used to remove unwanted TimeSteps from requests / display
 * @param zoomRange The range of allowed zoom levels
 */
public class SunRasterSource(
    public val productKey: String,
    @Deprecated(SimpleMapSource.SOURCE_OPTIONS_DEPRECATION_MESSAGE)
    @Suppress("DEPRECATION")
    public val productSet: String = "",
    private val apiKey: String,
    private val httpClient: HttpClient,
    private val endpoint: String = DEFAULT_ENDPOINT,
    slideSequence: Boolean = true,
    pollingRate: TimeSpan = TimeSpan(0, 0, 1),
    tileLimit: Int = 100,
    validity: Validity = Validity.INFINITE_FORWARD,
    private val stencil: SunStencil? = null,
    coroutineContext: CoroutineContext = Dispatchers.Main,
    id: String = nextId("sun-raster-source"),
    earliestValidity: Validity? = null,
    latestValidity: Validity? = null,
    private val temporal: SimpleSlidingTemporal = SimpleSlidingTemporal(slideSequence, validity, earliestValidity, latestValidity),
    override val tileSize: Size = Tile.SIZE_256,
    filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered(),
    zoomRange: IntRange? = null,
) : AbstractHttpRasterSource(httpClient, coroutineContext, tileLimit, TileScheme.WMTS, id), SlidingTemporal by temporal, Offlineable {

    /**
     * Creates a new SunRasterSource
     * @param productKey The key of the raster to load data for
     * @param apiKey The api key used to access the data
     * @param httpClient The HttpClient used to load information from the backend
     */
    public constructor(productKey: String, apiKey: String, httpClient: HttpClient) :
            this(productKey, apiKey = apiKey, httpClient = httpClient, endpoint = DEFAULT_ENDPOINT)

    /**
     * Creates a new SunRasterSource
     * @param productKey The key of the raster to load data for
     * @param productSet The name of a product set to use
     * @param apiKey The api key used to access the data
     * @param httpClient The HttpClient used to load information from the backend
     */
    @Suppress("DEPRECATION")
    @Deprecated(SimpleMapSource.SOURCE_OPTIONS_DEPRECATION_MESSAGE)
    public constructor(
        productKey: String,
        productSet: String,
        apiKey: String,
        httpClient: HttpClient
    ) :
            this(productKey, productSet, apiKey, httpClient, DEFAULT_ENDPOINT)

    /**
     * Creates a new SunRasterSource
     * @param productKey The key of the raster to load data for
     * @param apiKey The api key used to access the data
     * @param httpClient The HttpClient used to load information from the backend
     * @param options Options for the source
     */
    public constructor(
        productKey: String,
        apiKey: String,
        httpClient: HttpClient,
        options: SunRasterSourceOptions
    ) :
            this(
                productKey = productKey,
                productSet = options.productSet,
                apiKey = apiKey,
                httpClient = httpClient,
                endpoint = options.endpoint,
                slideSequence = options.slideSequence,
                pollingRate = options.pollingRate ?: TimeSpan(0, 0, 1),
                tileLimit = options.tileLimit,
                validity = options.validity,
                stencil = options.stencil,
                coroutineContext = options.coroutineContext,
                id = options.id ?: nextId("sun-raster-source"),
                earliestValidity = options.earliestValidity,
                latestValidity = options.latestValidity,
                tileSize = options.tileSize,
                filter = options.filter,
                zoomRange = options.zoomRange
            )

    /**
     * Creates a new SunRasterSource
     * @param productKey The key of the raster to load data for
     * @param productSet The name of a product set to use
     * @param apiKey The api key used to access the data
     * @param httpClient The HttpClient used to load information from the backend
     * @param options Options for the source
     */
    @Suppress("DEPRECATION")
    @Deprecated(SimpleMapSource.SOURCE_OPTIONS_DEPRECATION_MESSAGE)
    public constructor(
        productKey: String,
        productSet: String,
        apiKey: String,
        httpClient: HttpClient,
        options: SunRasterSourceOptions
    ) :
            this(
                productKey = productKey,
                productSet = productSet,
                apiKey = apiKey,
                httpClient = httpClient,
                endpoint = options.endpoint,
                slideSequence = options.slideSequence,
                pollingRate = options.pollingRate ?: TimeSpan(0, 0, 1),
                tileLimit = options.tileLimit,
                validity = options.validity,
                stencil = options.stencil,
                coroutineContext = options.coroutineContext,
                id = options.id ?: nextId("sun-raster-source"),
                earliestValidity = options.earliestValidity,
                latestValidity = options.latestValidity,
                tileSize = options.tileSize,
                filter = options.filter,
                zoomRange = options.zoomRange
            )

    private val disposables = CompositeDisposable()

    /** The time the meta information was last modified */
    public var metaLastModified: Instant? = null
        private set

    /** The current maximum geographical bounds the source contains data for */
    public var maximumBounds: GeoBounds = GeoBounds.WORLD
        private set

    private val zoomRangeOverride: IntRange? = zoomRange

    /**
     * Until product info arrives this is the empty range 0..-1, unless an override is given. With
     * last = -1, calculateTiles coerces any zoom to -1, which is below first, so no tiles are
     * produced before the first response.
     */
    override var zoomRange: IntRange = zoomRange ?: IntRange(0, -1)
        private set

    /**
     * With a product set, the response is a series keyed by product, so the decoding below must
     * match the branch chosen here.
     */
    private val metaUrl =
        if (productSet.isEmpty()) {
            "${endpoint}/series/product/${productKey}?apiKey=${apiKey}"
        } else {
            "${endpoint}/series/productSet?apiKey=${apiKey}&productSet=${productSet}&filter=${productKey}"
        }

    @Suppress("DEPRECATION")
    private val poller =
        HttpPoller(
            id = id,
            errorMessage = "Failed to retrieve product info for $productKey",
            pollingRate = pollingRate,
            scope = scope,
            failedSource = failedSource,
            request = {
                HttpRequest(HttpRequestOptions(metaUrl), httpClient.workDispatcher, httpClient.engine).executeForString { body ->
                    if (productSet.isEmpty()) {
                        sunRasterInfoDecoder.decodeFromString<SunRasterProduct>(body)
                    } else {
                        // getValue throws when the series does not contain productKey.
                        sunRasterInfoDecoder.decodeFromString<SunRasterSeries>(body).seriesInfo.getValue(productKey)
                    }
                }
            },
            process = this::processProductInfo
        )

    /**
     * The endpoint is built once, so the stencil, tile size and key are fixed for the life of the
     * source.
     */
    private val tileEndpoint = getQuery(stencil).let { query ->
        val sizeQuery = tileSize.sunTileSizeQueryParam

        "${endpoint}/tile?product=${productKey}&apiKey=${apiKey}${query}${sizeQuery}"
    }

    init {
        // The filter is stored in temporal before polling starts; nobody listens for changes yet.
        temporal.updateFilter(filter)

        // When the poller goes stale, the sequences are cleared, and listeners are notified only
        // if something was actually removed.
        disposables += poller.becameStale.subscribe {
            if (temporal.updateSequences(emptyList()))
                changedSource.trigger(Unit)
        }

        // Polling starts at construction, after the stale subscription exists, so no stale event
        // is missed.
        poller.start()
    }

    override var currentSequence: TimeSequence?
        get() = temporal.currentSequence
        set(value) {
            // Setting the same sequence again fires no change event.
            if (value == temporal.currentSequence) return
            temporal.currentSequence = value
            changedSource.trigger(Unit)
        }

    override fun activate() {
        // Activation runs base first, then the poller, and deactivation runs in the reverse order.
        super<AbstractHttpRasterSource>.activate()
        poller.activate()
    }

    @ExperimentalPangeaApi
    override fun calculateOfflineUnits(
        bounds: GeoBounds,
        zoomLevels: List<Int>,
        times: ComparableRange<Instant>
    ): List<OfflineUnit> {
        // The result is empty when there is no current sequence, or when no times fall in the
        // requested range.
        val times = currentSequence?.let { sequence ->
            sequence.findTimesFor(times)?.ifEmpty { return emptyList() }
        } ?: return emptyList()

        // Zoom levels are clamped to the backend maximum and then deduplicated, and the order is
        // not kept. For example, [8, 12, 14] with a last of 10 gives 8 and 10.
        val validZoomLevels = zoomLevels.map {
            it.coerceAtMost(zoomRange.last)
        }.toHashSet().toList()

        return listOf(
            SunGeoPackageOfflineUnit(
                validZoomLevels,
                bounds,
                times,
                productKey,
                apiKey,
                "image/png",
                stencil
            )
        )
    }

    override fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        dataTime: DataTime?,
        tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<Bitmap>) -> List<DataTile<Bitmap>>)?
    ): List<DataTile<Bitmap>> {
        // Without a data time there are no tiles to request.
        dataTime ?: return emptyList()

        val tileFactory = { zoom: Int, x: Int, y: Int, size: Size ->
            DataTile<Bitmap>(zoom, x, y, size, dataTime, state = TileState.LOADING)
        }
        // When a tileProvider is given, it replaces the default Mercator tile calculation. It is
        // handed zoomRange so it can apply the same limits.
        val tiles = tileProvider?.let {
            it(bounds, zoomLevel, zoomRange, tileSize, tileScheme, tileFactory)
        } ?: run {
            val tileZoom = when (tileSize) {
                Tile.SIZE_512 -> Source.convertZoomTo512(zoomLevel)
                else -> zoomLevel
            }.coerceAtMost(zoomRange.last)
            // The check covers the empty range before first load and a minimum zoom that is
            // greater than zero.
            if (tileZoom < zoomRange.first) return emptyList()
            MercatorProjection.calculateTiles(bounds, tileZoom, tileSize.width.toInt(), factory = tileFactory)
        }
        // The bounds are read once, so every tile in the filter is tested against the same value.
        val bounds = maximumBounds
        return tiles.filter { bounds.intersects(MercatorProjection.convertToBounds(it), true) }
    }

    override fun createLoggingData(url: String): String {
        // In tile URLs the key is always followed by further parameters such as &xyz=, so the
        // pattern with the trailing & removes it.
        val sanitisedUrl = url.replace("apiKey=$apiKey&", "")
        return "source: SunRasterSource, productKey: $productKey, productSet: $productSet, url: $sanitisedUrl"
    }

    override fun HttpClient.createRequest(tile: Tile, time: DataTime?): HttpRequest {
        val url = createTileUrl(tile, time)
        return createRequest(url)
    }

    override fun deactivate() {
        poller.deactivate()
        super<AbstractHttpRasterSource>.deactivate()
    }

    override fun dispose() {
        // Completing temporal and dropping the stale subscription before disposing the poller
        // keeps late poller events from reaching a finished temporal.
        temporal.complete()
        disposables.dispose()
        poller.dispose()
        super<AbstractHttpRasterSource>.dispose()
    }

    override fun findDataTime(requestTime: Instant): DataTime? {
        return currentSequence?.findClosest(requestTime)
    }

    override fun findTileset(time: Instant): Tileset? {
        // This returns null when there is no current sequence or no closest time.
        val dataTime = currentSequence?.findClosest(time) as DataTimeInstant? ?: return null
        val zoomRange = zoomRange
        val templates = createTemplates(dataTime)
        val bounds = maximumBounds
        return Tileset(zoomRange, templates, tileSize, tileScheme, bounds, dataTime)
    }

    private fun createTemplates(time: DataTimeInstant): List<String> {
        // Extra capacity for the appended coordinate and time parameters
        val url = StringBuilder(tileEndpoint.length + 50)
        url.append(tileEndpoint)
        // The {x}, {y} and {z} placeholders are left for the Tileset consumer to fill per tile.
        url.append("&xyz={x}:{y}:{z}")
        url.addTime(time)
        return listOf(url.toString())
    }

    private fun createTileUrl(tile: Tile, time: DataTime?): String {
        // Extra capacity for the appended coordinate and time parameters
        val url = StringBuilder(tileEndpoint.length + 50)
        url.append(tileEndpoint)
        url.append("&xyz=")
        url.append(tile.x)
        url.append(':')
        url.append(tile.y)
        url.append(':')
        url.append(tile.z)
        // Non-instant times add no time parameters to the URL.
        if (time is DataTimeInstant) {
            url.addTime(time)
        }
        return url.toString()
    }

    /**
     * With a runtime, ts carries the runtime and fts the valid time. For example, runtime 1000 and
     * instant 4600 give "&ts=1000&fts=4600". Without a runtime, ts carries the instant.
     */
    private fun StringBuilder.addTime(time: DataTimeInstant) {
        time.runtime?.let {
            append("&ts=")
            append(it.epochSeconds)
            append("&fts=")
            append(time.instant.epochSeconds)
        } ?: run {
            append("&ts=")
            append(time.instant.epochSeconds)
        }
    }

    private fun processProductInfo(response: SunRasterProduct): Boolean {
        val maximumZoom = when (tileSize) {
            // A 512 tile covers the area of four 256 tiles, so the usable maximum is one level
            // lower. For example, maxZoom 10 becomes 9, and maxZoom 0 stays at 0 because of the
            // coercion.
            Tile.SIZE_512 -> (response.maxZoom - 1).coerceAtLeast(0)
            else -> response.maxZoom
        }
        zoomRange = if (zoomRangeOverride == null) {
            IntRange(0, maximumZoom)
        } else {
            // When the override and the backend range do not overlap, the range becomes the empty
            // range 0..-1, which no zoom level falls inside.
            IntRange(0, maximumZoom).intersection(zoomRangeOverride) ?: IntRange(0, -1)
        }
        // Zoom range and bounds are assigned before the sequences are updated and markReady runs,
        // so anything reacting to readiness or to the change event sees the new values.
        maximumBounds = response.bb.getBounds()
        val timesUpdated = temporal.updateSequences(response.calculateTimeSequences(validity))
        markReady()
        // metaLastModified and the change event only follow a real change in the time sequences,
        // not every poll.
        if (timesUpdated) {
            metaLastModified = currentTime
            changedSource.trigger(Unit)
        }

        // This handler always reports success to the poller.
        return true
    }

    /**
     * The currently applied filter to the source
     */
    public override var filter: (List<DataTime>) -> List<DataTime>
        get() = temporal.filter
        set(value) {
            if (temporal.updateFilter(value))
                changedSource.trigger(Unit)
        }

    /** The poller used to query the backend for meta information */
    public fun getMetaPoller(): Poller = poller

    /** The rate at which the source will poll the server for updates */
    public fun getPollingRate(): TimeSpan = poller.pollingRate

    /** Sets the rate at which the source will poll the server for updates */
    public fun setPollingRate(value: TimeSpan) {
        poller.pollingRate = value
    }

    /** Fires when the polling rate is changed */
    public fun getPollingRateChanged(): EventSource<TimeSpan> = poller.pollingRateChanged

    /** The available sequences / time steps provided by the source */
    public override val sequences: List<TimeSequence>
        get() = temporal.sequences

    /** Whether the source will slide to the latest sequence if the source updates */
    public override var slideSequence: Boolean
        get() = temporal.slideSequence
        set(value) {
            temporal.slideSequence = value
        }

    /** Fires when the property [slideSequence] is changed */
    public override val slideSequenceChanged: EventSource<Boolean>
        get() = temporal.slideSequenceChanged

    /**
     * The validity range for the source.
     * Any data outside of this range will not be loaded.
     */
    public override val validity: Validity
        get() = temporal.validity

    /**
     * The geographical tile scheme used by the source
     */
    public override val tileScheme: TileScheme
        get() = TileScheme.WMTS

    /**
     * Converts the source back to the options it was created from
     */
    @ExperimentalPangeaApi
    public fun toOptions(): SunRasterSourceOptions =
        SunRasterSourceOptions().also {
            it.endpoint = endpoint
            it.slideSequence = slideSequence
            // This reads the current polling rate, which may differ from the one given at
            // construction.
            it.pollingRate = getPollingRate()
            it.tileLimit = tileLimit
            it.validity = validity
            it.earliestValidity = earliestValidity
            it.latestValidity = latestValidity
            @OptIn(ExperimentalPangeaApi::class)
            it.stencil = stencil
            it.id = id
            it.tileSize = tileSize
            it.filter = filter
            // The override is stored rather than the derived range, so a recreated source derives
            // its range from the backend again.
            it.zoomRange = zoomRangeOverride
            @Suppress("DEPRECATION")
            it.productSet = productSet
        }

    /** @suppress */
    public companion object {
        public const val DEFAULT_ENDPOINT: String = "https://api.weather.com/v3/TileServer"
    }
}

/**
 * The stencil's query fragment, led by '&' to follow the other parameters, or nothing when no
 * stencil is set.
 */
private fun getQuery(stencil: SunStencil?): String = stencil?.let { "&" + it.queryString } ?: ""
