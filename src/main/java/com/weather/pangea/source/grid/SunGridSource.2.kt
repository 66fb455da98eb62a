/*
 * Serves gridded float tiles for one product, whose key has the form "number:variable", from a
 * tiler HTTP endpoint, and tracks which data times are available. A poller, started during
 * construction, repeatedly fetches product info from the info URL and hands it to
 * processProductInfo. That method updates zoom limits and units from metadata, replaces the time
 * sequences held in the shared SimpleSlidingTemporal, and fires changedSource when something
 * changed. Tile requests, offline units and tilesets are all built from one fixed tileEndpoint
 * prefix plus x, y, lod and time parameters, with zoom levels capped by the current zoomRange.
 * When client-side overzoom is on, tiles above the native maximum zoom are interpolated locally
 * instead of downloaded.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.coroutines.registerForCleanup
import com.weather.pangea.core.nextId
import com.weather.pangea.core.toDataBuffer
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.RadarUnit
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
import com.weather.pangea.source.SunStencil
import com.weather.pangea.source.TiledOfflineUnit
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.interpolation.RadarBicubicInterpolator
import com.weather.pangea.source.interpolation.StandardBicubicInterpolator
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers

/**
 * The primary constructor. zoomRange starts from maximumNativeZoomLevel plus overzoom, and the
 * temporal defaults to one built from slideSequence and the three validity values.
 */
public class SunGridSource(
    public val productKey: String,
    private val apiKey: String,
    private val httpClient: HttpClient,
    private val endpoint: String = DEFAULT_ENDPOINT,
    slideSequence: Boolean = true,
    pollingRate: TimeSpan = TimeSpan(minutes = 1),
    tileLimit: Int = 100,
    validity: Validity = Validity.INFINITE_FORWARD,
    public val stencil: SunStencil = SunStencil.NONE,
    coroutineContext: CoroutineContext = Dispatchers.Main,
    units: Any? = null,
    id: String = nextId("sun-tiled-grid-source"),
    earliestValidity: Validity? = null,
    latestValidity: Validity? = null,
    private val temporal: SimpleSlidingTemporal = SimpleSlidingTemporal(slideSequence, validity, earliestValidity, latestValidity),
    override val tileSize: Size = Tile.SIZE_256,
    filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered(),
    public val clientSideOverzoomEnabled: Boolean = false,
    maximumNativeZoomLevel: Int? = null,
    public val overzoom: Int = NATIVE_ZOOM_MAX_OFFSET,
    public val interpolation: SunGridInterpolation = SunGridInterpolation.BICUBIC,
    private val backgroundContext: CoroutineContext = Dispatchers.Default
) : AbstractHttpTiledGridSource(httpClient, coroutineContext, tileLimit, id, tileScheme = TileScheme.WMTS), SlidingTemporal, Offlineable {

    /**
     * Set to the local currentTime only when a poll actually changed the sequences, not on every
     * poll.
     */
    public var metaLastModified: Instant? = null
        private set

    /**
     * Holds the poller's becameStale subscription so dispose can release it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Every Tileset this source creates is bounded to the whole world.
     */
    public val maximumBounds: GeoBounds = GeoBounds.WORLD

    /**
     * Joins the two parts with ':', so "123" and "abc" become the key "123:abc". The later require
     * check then splits that key back apart.
     */
    @Deprecated("Use the constructor that takes a productKey instead.")
    public constructor(
        productNumber: String,
        variableId: String,
        apiKey: String,
        httpClient: HttpClient,
        endpoint: String = DEFAULT_ENDPOINT,
        slideSequence: Boolean = true,
        pollingRate: TimeSpan = TimeSpan(minutes = 1),
        tileLimit: Int = 100,
        validity: Validity = Validity.INFINITE_FORWARD,
        stencil: SunStencil = SunStencil.NONE,
        coroutineContext: CoroutineContext = Dispatchers.Main,
        units: Any? = null,
        id: String = nextId("sun-tiled-grid-source"),
        temporal: SimpleSlidingTemporal = SimpleSlidingTemporal(slideSequence, validity)
    ) : this(
        "$productNumber:$variableId",
        apiKey,
        httpClient,
        endpoint,
        slideSequence,
        pollingRate,
        tileLimit,
        validity,
        stencil,
        coroutineContext,
        units,
        id,
        temporal
    )

    /**
     * Joins the two parts into a productKey and then reads every other setting from options.
     */
    @Deprecated("Use the constructor that takes a productKey instead.")
    public constructor(productNumber: String, variableId: String, apiKey: String, httpClient: HttpClient, options: SunGridSourceOptions) :
        this("$productNumber:$variableId", apiKey, httpClient, options)

    @Deprecated("Use the constructor that takes a productKey instead.")
    public constructor(
        productNumber: String,
        variableId: String,
        apiKey: String,
        httpClient: HttpClient
    ) : this("$productNumber:$variableId", apiKey, httpClient)

    /**
     * Spells out the defaults so the call does not depend on default arguments. Stencil, units and
     * the remaining settings still use the primary constructor's defaults.
     */
    public constructor(productKey: String, apiKey: String, httpClient: HttpClient) : this(
        productKey,
        apiKey,
        httpClient,
        DEFAULT_ENDPOINT,
        true,
        TimeSpan(minutes = 1),
        100,
        Validity.INFINITE_FORWARD,
        coroutineContext = Dispatchers.Main,
        id = nextId("sun-tiled-grid-source")
    )

    /**
     * A null pollingRate in options falls back to one minute, and a null id generates a fresh id.
     * No temporal is passed, so the primary default builds one that includes the earliest and
     * latest validity.
     */
    public constructor(productKey: String, apiKey: String, httpClient: HttpClient, options: SunGridSourceOptions) : this(
        productKey,
        apiKey,
        httpClient,
        options.endpoint,
        options.slideSequence,
        options.pollingRate ?: TimeSpan(minutes = 1),
        options.tileLimit,
        options.validity,
        options.stencil,
        options.coroutineContext,
        options.units,
        options.id ?: nextId("sun-tiled-grid-source"),
        earliestValidity = options.earliestValidity,
        latestValidity = options.latestValidity,
        tileSize = options.tileSize,
        filter = options.filter,
        clientSideOverzoomEnabled = options.clientSideOverzoomEnabled,
        maximumNativeZoomLevel = options.maximumNativeZoomLevel,
        overzoom = options.overzoom,
        interpolation = options.interpolation,
        backgroundContext = options.backgroundContext
    )

    /**
     * Passes null for earliestValidity and latestValidity, so the supplied temporal is used
     * unchanged and supplies those bounds itself.
     */
    public constructor(
        productKey: String,
        apiKey: String,
        httpClient: HttpClient,
        endpoint: String = DEFAULT_ENDPOINT,
        slideSequence: Boolean = true,
        pollingRate: TimeSpan = TimeSpan(minutes = 1),
        tileLimit: Int = 100,
        validity: Validity = Validity.INFINITE_FORWARD,
        stencil: SunStencil = SunStencil.NONE,
        coroutineContext: CoroutineContext = Dispatchers.Main,
        units: Any? = null,
        id: String = nextId("sun-tiled-grid-source"),
        temporal: SimpleSlidingTemporal = SimpleSlidingTemporal(slideSequence, validity),
        tileSize: Size = Tile.SIZE_256,
        filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered(),
        clientSideOverzoomEnabled: Boolean = false,
        maximumNativeZoomLevel: Int? = null,
        overzoom: Int = NATIVE_ZOOM_MAX_OFFSET,
        interpolation: SunGridInterpolation = SunGridInterpolation.BICUBIC,
        backgroundContext: CoroutineContext = Dispatchers.Default
    ) : this(
        productKey, apiKey, httpClient, endpoint, slideSequence, pollingRate, tileLimit, validity, stencil,
        coroutineContext, units, id, null, null, temporal, tileSize, filter, clientSideOverzoomEnabled,
        maximumNativeZoomLevel, overzoom, interpolation, backgroundContext
    )

    /**
     * An explicit unit wins. Otherwise a key containing both "radar" and "combined", in any case,
     * gets RadarUnit.COMBINED. A null here lets processMetadata fill the units from the first
     * metadata received.
     */
    override var units: Any? = units ?: if (isCombinedRadar(productKey)) {
        RadarUnit.COMBINED
    } else {
        null
    }
        private set

    /**
     * Keeps the caller's value, because the public maximumNativeZoomLevel below is overwritten
     * whenever metadata arrives.
     */
    private val maximumNativeZoomLevelOverride = maximumNativeZoomLevel

    /**
     * Provisional until metadata arrives: a native maximum of 8 with overzoom 6 gives 0..14, and
     * no native maximum gives 0..13.
     */
    public override var zoomRange: IntRange = IntRange(0, maximumNativeZoomLevel?.plus(overzoom) ?: MAXIMUM_ZOOM_LEVEL)
        private set

    /**
     * Defaults to 13 until metadata replaces it. overzoom compares tile zooms against this value.
     */
    public var maximumNativeZoomLevel: Int = maximumNativeZoomLevel ?: MAXIMUM_ZOOM_LEVEL
        private set

    /**
     * Ends with "&meta=true" so that polls request metadata until processMetadata strips the
     * suffix. The URL carries the apiKey.
     */
    private var metaUrl = StringBuilder(endpoint).also {
        it.append("/info?products=")
        it.append(productKey)
        it.append("&apiKey=")
        it.append(apiKey)
    }.append("&meta=true").toString()

    /**
     * Built once at construction, so stencil, interpolation and tile size stay fixed for the
     * source's lifetime. Per-tile coordinates and times are appended after this prefix.
     */
    private val tileEndpoint = run {
        val stencilQueryParam = stencil.queryString
        val interpolationQueryParam = interpolation.queryString
        val tileSizeQueryParam = tileSize.sunTileSizeQueryParam
        val sb = StringBuilder(endpoint).apply {
            append("/extras/data?products=")
            append(productKey)
            append("&apiKey=")
            append(apiKey)
            append("&")
            append(stencilQueryParam)
            append("&")
            append(interpolationQueryParam) // Interpolation type
            append(tileSizeQueryParam)
        }
        sb.toString()
    }

    private val _productNumber: String
    private val _variableId: String

    /**
     * The key must split into exactly two parts: "a:b:c" or "ab" throws IllegalArgumentException.
     * This block runs before the poller is created, so the fetch lambda can read both parts.
     */
    init {
        val parts = productKey.split(':')
        require(parts.size == 2) { "Invalid productKey, $productKey. Key should be made up of two parts joined by a ':'" }
        _productNumber = parts[0]
        _variableId = parts[1]
    }

    /**
     * Applies the constructor filter directly, without firing changedSource, because nothing can
     * be listening yet.
     */
    init {
        temporal.filter = filter
    }

    /**
     * Each poll runs the fetch lambda and passes the decoded product to processProductInfo.
     * Decoding picks layers[productNumber][variableId], and getValue throws if either entry is
     * missing.
     */
    private val poller: HttpPoller<SunGridProduct> =
        HttpPoller(
            id,
            "Failed to retrieve product info for $productKey",
            pollingRate,
            scope,
            failedSource,
            {
                // Reads metaUrl on every poll, so removing the meta suffix takes effect from the
                // next request. skipCache forces a fresh response each time.
                val options = HttpRequestOptions(metaUrl)
                options.skipCache()
                HttpRequest(options, httpClient.workDispatcher, httpClient.engine).executeForString {
                    sunGridInfoDecoder.decodeFromString(SunGridDimensions.serializer(), it)
                        .layers.getValue(_productNumber).getValue(_variableId)
                }
            },
            this::processProductInfo
        )

    init {
        // A stale poller drops the known sequences
        disposables += poller.becameStale.subscribe {
            // The event fires only when clearing the sequences reports a change, so a source that
            // already has no sequences stays quiet.
            if (temporal.updateSequences(emptyList())) {
                changedSource.trigger(Unit)
            }
        }
        // Polling begins during construction, before activate is ever called.
        poller.start()
    }

    /**
     * Delegates to the poller, so reads, including those made by toOptions, always see the
     * poller's current rate.
     */
    public var pollingRate: TimeSpan
        get() = poller.pollingRate
        set(value) {
            poller.pollingRate = value
        }
    public val metaPoller: Poller get() = poller
    public val pollingRateChanged: EventSource<TimeSpan> get() = poller.pollingRateChanged

    @Deprecated("Use productKey instead.")
    public val productNumber: String get() = _productNumber

    @Deprecated("Use productKey instead.")
    public val variableId: String get() = _variableId

    /**
     * These temporal members are plain pass-throughs; the shared SimpleSlidingTemporal owns the
     * state.
     */
    override val sequences: List<TimeSequence>
        get() = temporal.sequences

    override var slideSequence: Boolean
        get() = temporal.slideSequence
        set(value) { temporal.slideSequence = value }

    override val slideSequenceChanged: EventSource<Boolean> get() = temporal.slideSequenceChanged

    override val tileScheme: TileScheme get() = TileScheme.WMTS

    override val validity: Validity get() = temporal.validity

    override val earliestValidity: Validity? get() = temporal.earliestValidity

    override val latestValidity: Validity? get() = temporal.latestValidity

    override var currentSequence: TimeSequence?
        get() = temporal.currentSequence
        set(value) {
            // Setting the same sequence again does nothing, which avoids a redundant changedSource
            // event.
            if (value != temporal.currentSequence) {
                temporal.currentSequence = value
                changedSource.trigger(Unit)
            }
        }

    override var filter: (List<DataTime>) -> List<DataTime>
        get() = temporal.filter
        set(value) {
            // Only a filter change that updateFilter reports as effective notifies listeners.
            if (temporal.updateFilter(value)) {
                changedSource.trigger(Unit)
            }
        }

    /**
     * Metadata is applied first, so zoom limits and units are current before listeners hear about
     * new sequences. markReady runs after every successful poll, changed or not, and the method
     * always returns true.
     */
    private fun processProductInfo(product: SunGridProduct): Boolean {
        product.meta?.let {
            processMetadata(it, product.translateUnits())
        }
        val updated = temporal.updateSequences(product.dimensions.calculateTimeSequences(validity))
        markReady()
        if (updated) {
            metaLastModified = currentTime
            changedSource.trigger(Unit)
        }
        return true
    }

    override fun activate() {
        // Activation goes parent first and then the poller; deactivate stops the poller before the
        // parent.
        super.activate()
        poller.activate()
    }

    override fun deactivate() {
        poller.deactivate()
        super.deactivate()
    }

    /**
     * Replaces the provisional zoom values with ones derived from the tileset, still respecting
     * the caller's override. Units are filled only if nothing set them earlier, preferring the
     * product's translated units over the metadata attributes.
     */
    private fun processMetadata(metadata: SunGridMetadata, units: Any?) {
        maximumNativeZoomLevel =
            metadata.tileset.maximumNativeZoomLevel(maximumNativeZoomLevelOverride, tileSize)

        zoomRange = metadata.tileset.zoomRange(
            overzoom,
            MAXIMUM_ZOOM_LEVEL,
            maximumNativeZoomLevelOverride,
            tileSize
        )

        if (this.units == null) {
            this.units = units ?: metadata.attributes?.units
        }
        // Metadata is only requested until it has been received once
        metaUrl = metaUrl.removeSuffix("&meta=true")
    }

    override fun dispose() {
        // Completes the temporal, drops the stale subscription and stops the poller before the
        // parent is disposed.
        temporal.complete()
        disposables.dispose()
        poller.dispose()
        super.dispose()
    }

    @ExperimentalPangeaApi
    override fun calculateOfflineUnits(
        bounds: GeoBounds,
        zoomLevels: List<Int>,
        times: ComparableRange<Instant>
    ): List<OfflineUnit> {
        // With no current sequence, or no times in the range, this returns an empty list. Zooms
        // are adjusted and deduplicated, so 15 and 16 with a zoomRange ending at 13 become one 13.
        // It builds one TiledOfflineUnit per time, each sharing the same zooms and bounds.
        return currentSequence?.findTimesFor(times)?.let { times ->
            val zooms = zoomLevels.mapTo(HashSet()) { getAdjustedZoomLevel(it) }.toList()
            times
                .map { createTileset(it as DataTimeInstant) }
                .map { TiledOfflineUnit(it, zooms, bounds) }
        } ?: emptyList()
    }

    @ExperimentalPangeaApi
    public fun toOptions(): SunGridSourceOptions {
        // Copies endpoint, timing, stencil, id, tile size, filter and units, including any units
        // filled from metadata. productKey and apiKey are passed separately to the options
        // constructor.
        val options = SunGridSourceOptions()
        options.endpoint = endpoint
        options.slideSequence = slideSequence
        options.pollingRate = pollingRate
        options.tileLimit = tileLimit
        options.validity = validity
        options.earliestValidity = earliestValidity
        options.latestValidity = latestValidity
        options.stencil = stencil
        options.id = id
        options.tileSize = tileSize
        options.filter = filter
        options.units = units
        return options
    }

    override fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        dataTime: DataTime?,
        tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<FloatArray>) -> List<DataTile<FloatArray>>)?
    ): List<DataTile<FloatArray>> {
        // With no time there is nothing to request, so no tiles are returned.
        if (dataTime == null) {
            return emptyList()
        }
        val tileFactory = { x: Int, y: Int, z: Int, size: Size ->
            DataTile<FloatArray>(x, y, z, size, dataTime, null, TileState.LOADING)
        }

        // A custom provider receives the unadjusted zoom, the full zoomRange and the factory, and
        // decides the tiles itself.
        return if (tileProvider != null) {
            tileProvider(bounds, zoomLevel, zoomRange, tileSize, tileScheme, tileFactory)
        } else {
            // The default path requests at the adjusted zoom and returns nothing below the range
            // start, using the tile width as the pixel size.
            val requestZoom = getAdjustedZoomLevel(zoomLevel)
            if (requestZoom < zoomRange.first) {
                emptyList()
            } else {
                MercatorProjection.calculateTiles(bounds, requestZoom, tileSize.width.toInt()) { x, y, z, size ->
                    tileFactory(x, y, z, size)
                }
            }
        }
    }

    /**
     * Strips "&apiKey=" and the key from the URL so the key does not appear in logs.
     */
    override fun createLoggingData(url: String): String =
        "source: SunGridSource, productKey: $productKey, url: ${url.replace("&apiKey=$apiKey", "")}"

    override fun HttpClient.createRequest(tile: Tile, time: DataTime?): HttpRequest =
        HttpRequest(HttpRequestOptions(createTileUrl(tile, time)), workDispatcher, engine)

    @Deprecated("Deprecated")
    @Suppress("UNCHECKED_CAST")
    override suspend fun download(tile: DataTile<*>): Result<Buffer> {
        // Converts the tile into this source's WMTS scheme before deciding whether to overzoom it.
        val tileToOverzoom = tile.changeScheme(tileScheme) as DataTile<FloatArray>

        // A null result means the tile is within native zoom or overzoom is off, so the normal
        // HTTP download is used.
        val overzoomedTile = overzoom(tileToOverzoom) ?: return super.download(tile)

        // An overzoomed tile without data fails with an IOException instead of returning an empty
        // buffer.
        val dataBuffer = overzoomedTile.data?.toDataBuffer()
            ?: return Result.failure(IOException("Failed to get tile"))
        dataBuffer.registerForCleanup()
        return Result.success(dataBuffer)
    }

    override fun findDataTime(requestTime: Instant): DataTime? {
        return currentSequence?.findClosest(requestTime)
    }

    override fun findTileset(time: Instant): Tileset? {
        // Returns null when there is no current sequence or no closest time. The cast assumes
        // sequence entries are DataTimeInstant.
        val dataTime = currentSequence?.findClosest(time) as DataTimeInstant? ?: return null
        return createTileset(dataTime)
    }

    /**
     * Writes epoch milliseconds. With no runtime, an instant of 1000 gives "&t=1000"; with runtime
     * 500 it gives "&rt=500&t=1000".
     */
    private fun addTime(builder: StringBuilder, time: DataTimeInstant) {
        val runtime = time.runtime

        if (runtime == null) {
            builder.append("&t=")
            builder.append(time.instant.toEpochMilliseconds())
        } else {
            builder.append("&rt=")
            builder.append(runtime.toEpochMilliseconds())
            builder.append("&t=")
            builder.append(time.instant.toEpochMilliseconds())
        }
    }

    /**
     * Leaves {x}, {y} and {z} as placeholders for the tileset's consumer and returns a single
     * template.
     */
    private fun createTemplates(time: DataTimeInstant): List<String> {
        val sb = StringBuilder()

        sb.apply {
            append(tileEndpoint)
            append("&x={x}&y={y}&lod={z}")
            addTime(this, time)
        }

        return listOf(sb.toString())
    }

    /**
     * Tile (3, 5, 4) appends "&x=3&y=5&lod=4". Times that are not a DataTimeInstant add no time
     * parameters at all.
     */
    private fun createTileUrl(tile: Tile, time: DataTime?): String {
        val sb = StringBuilder()

        sb.apply {
            append(tileEndpoint)
            append("&x=")
            append(tile.x)
            append("&y=")
            append(tile.y)
            append("&lod=")
            append(tile.z)
            if (time is DataTimeInstant) {
                addTime(this, time)
            }
        }

        return sb.toString()
    }

    /**
     * For 512-pixel tiles the zoom is converted first, and then any zoom is capped at
     * zoomRange.last: 256-pixel zoom 15 with a range ending at 13 gives 13.
     */
    private fun getAdjustedZoomLevel(zoomLevel: Int) = zoomLevel.run {
        if (tileSize == Tile.SIZE_512) {
            convertZoomTo512(this)
        } else {
            this
        }
    }.run {
        coerceAtMost(zoomRange.last)
    }

    /**
     * Uses the zoomRange at call time, so tilesets made before metadata arrives carry the
     * provisional range.
     */
    private fun createTileset(dataTime: DataTimeInstant): Tileset {
        return Tileset(
            zoomRange,
            createTemplates(dataTime),
            tileSize,
            maximumBounds = maximumBounds,
            time = dataTime
        )
    }

    override suspend fun overzoom(tile: DataTile<FloatArray> ): DataTile<FloatArray>? {
        // With a native maximum of 10, tile zoom 12 is interpolated locally, while zoom 10 returns
        // null. Combined radar units select the radar bicubic interpolator.
        if (clientSideOverzoomEnabled && tile.z > maximumNativeZoomLevel) {
            return GridOverzoomer(tile, maximumNativeZoomLevel, this, interpolation, backgroundContext) {
                when (units) {
                    RadarUnit.COMBINED -> RadarBicubicInterpolator()
                    else -> StandardBicubicInterpolator()
                }
            }.overzoom()
        }
        return null
    }

    /**
     * MAXIMUM_ZOOM_LEVEL caps zooms when neither metadata nor an override gives a native maximum.
     * NATIVE_ZOOM_MAX_OFFSET is the default overzoom.
     */
    public companion object {
        public const val DEFAULT_ENDPOINT: String = "https://api.tiles.example/v2/tiler"
        private const val MAXIMUM_ZOOM_LEVEL: Int = 13
        public const val NATIVE_ZOOM_MAX_OFFSET: Int = 6

        /**
         * The match is case-insensitive and the words can appear in either order:
         * "RadarCombined:1" matches, but "radar:1" does not.
         */
        private fun isCombinedRadar(productKey: String): Boolean =
            productKey.contains("radar", true) && productKey.contains("combined", true)
    }
}
