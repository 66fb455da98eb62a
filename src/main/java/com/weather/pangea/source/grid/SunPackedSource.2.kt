/*
 * Supplies packed grid tiles and their time axis for one product of a tile service. An HttpPoller
 * keeps reading product info from metaUrl. processProductInfo hands the first metadata block to
 * processMetadata, which sets the tile URL template, zoom range, pixel packing and product list,
 * and then pushes the new time sequences into the SimpleSlidingTemporal. Fetches go through
 * PackedTiledSourceSupport, whose strategy calls back into calculateTiles, findDataTime,
 * findFrameTime and requestTile, so usable tile requests depend on a metadata response having been
 * processed first. Sequence and filter changes retain the current sequence's tiles and fire
 * changedSource, and dispose shuts down temporal, subscriptions, poller, scope and support in that
 * order.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.DecodingException
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.coroutines.registerForCleanup
import com.weather.pangea.core.coroutines.retainWithAutoCleanup
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.core.intersection
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.PackedPixelAlignment
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.data.SimpleSlidingTemporal
import com.weather.pangea.data.SlidingTemporal
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.data.TileState
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.network.HttpResult
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.HttpPoller
import com.weather.pangea.source.Poller
import com.weather.pangea.source.Source
import com.weather.pangea.source.Tiled
import com.weather.pangea.source.Tileset
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlin.time.Instant

/**
 * SunPackedSource is a Source of packed Sun data for a given product.
 * This assumes that the product is in a format compatible with the Sun API.
 *
 * @param productKey The product and variant to retrieve, joined by a ':'.
 * @param apiKey The api key.
 * @param httpClient The HttpClient that will be used for all network requests.
 * @param endpoint The base url used to query the Sun API.
 * Defaults to [DEFAULT_ENDPOINT].
 * @param slideSequence Indicates whether this Source should slide the active sequence based on the current time.
 * Defaults to true.
 * @param pollingRate Defines the rate at which this source will attempt to update.
 * Defaults to 1 minute.
 * @param tileLimit The maximum number of tiles that this TiledSource will manage within its cache.
 * Defaults to 20.
 * @param validity The validity of this product, i.e. how long each tile remains valid.
 * Defaults to infiniteForward.
 * @param coroutineContext The CoroutineContext within which all network and IO operations are performed.
 * Defaults to Dispatchers.Main.
 * @param units The data units of this product.
 * If none are provided, this Source will attempt to retrieve the units when parsing the product metadata.
 * @param id The ID of this Source. If unspecified a unique ID will be generated.
 * @param earliestValidity The earliest time that this Source is allowed to display
 * @param latestValidity The latest time that this Source is allowed to display
 * @param filter The filter function.
 * Defaults to no-op.
 * @param zoomRange Limits the zoom range reported by the product metadata.
 */
@ExperimentalPangeaApi
class SunPackedSource(
    val productKey: String,
    private val apiKey: String,
    private val httpClient: HttpClient,
    endpoint: String = DEFAULT_ENDPOINT,
    slideSequence: Boolean = true,
    pollingRate: TimeSpan = TimeSpan(minutes = 1),
    tileLimit: Int = 20,
    validity: Validity = Validity.INFINITE_FORWARD,
    coroutineContext: CoroutineContext = Dispatchers.Main,
    units: Any? = null,
    id: String = nextId("sun-packed-source"),
    earliestValidity: Validity? = null,
    latestValidity: Validity? = null,
    private val temporal: SimpleSlidingTemporal = SimpleSlidingTemporal(slideSequence, validity, earliestValidity, latestValidity),
    filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered(),
    zoomRange: IntRange? = null,
) : TiledPackedSource(id), Tiled, SlidingTemporal {

    /**
     * Takes only the three required values and passes the rest positionally. This leaves
     * latestValidity and zoomRange null, filter unfiltered, and temporal built by the primary
     * constructor from slideSequence and validity.
     */
    constructor(
        productKey: String,
        apiKey: String,
        httpClient: HttpClient
    ) : this(
        productKey,
        apiKey,
        httpClient,
        DEFAULT_ENDPOINT,
        true,
        TimeSpan(minutes = 1),
        20,
        Validity.INFINITE_FORWARD,
        Dispatchers.Main,
        null,
        nextId("sun-packed-source"),
        null
    )

    /**
     * A null pollingRate in the options falls back to one minute, and a null id gets a freshly
     * generated one.
     */
    constructor(
        productKey: String,
        apiKey: String,
        httpClient: HttpClient,
        options: SunPackedSourceOptions
    ) : this(
        productKey = productKey,
        apiKey = apiKey,
        httpClient = httpClient,
        endpoint = options.endpoint,
        slideSequence = options.slideSequence,
        pollingRate = options.pollingRate ?: TimeSpan(minutes = 1),
        tileLimit = options.tileLimit,
        validity = options.validity,
        coroutineContext = options.coroutineContext,
        units = options.units,
        id = options.id ?: nextId("sun-packed-source"),
        earliestValidity = options.earliestValidity,
        latestValidity = options.latestValidity,
        filter = options.filter,
        zoomRange = options.zoomRange
    )

    /**
     * Passes null for earliestValidity and latestValidity. Those properties read from the given
     * temporal, so with an explicit temporal its own validities apply, and zoomRange stays
     * unlimited.
     */
    constructor(
        productKey: String,
        apiKey: String,
        httpClient: HttpClient,
        endpoint: String = DEFAULT_ENDPOINT,
        slideSequence: Boolean = true,
        pollingRate: TimeSpan = TimeSpan(minutes = 1),
        tileLimit: Int = 20,
        validity: Validity = Validity.INFINITE_FORWARD,
        coroutineContext: CoroutineContext = Dispatchers.Main,
        units: Any? = null,
        id: String = nextId("sun-packed-source"),
        temporal: SimpleSlidingTemporal = SimpleSlidingTemporal(slideSequence, validity),
        filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered(),
    ) : this(
        productKey,
        apiKey,
        httpClient,
        endpoint,
        slideSequence,
        pollingRate,
        tileLimit,
        validity,
        coroutineContext,
        units,
        id,
        null,
        null,
        temporal,
        filter
    )

    companion object {
        private const val TAG = "SunPackedSource"
        const val DEFAULT_ENDPOINT = "https://api.tiles.example/v2/tiler"
        // Appended after productNumber to form the key of the virtual combined radar product.
        const val RADAR_COMBINED_VARIABLE_ID = "virtualRadarCombined"

        // Both words are matched case-insensitively anywhere in the key, in any order.
        private fun String.isPackedRadar(): Boolean {
            return contains("packed", true) && contains("radar", true)
        }
    }

    /**
     * Exposes the product-info poller so callers can watch its state.
     */
    val metaPoller: Poller get() = poller

    /**
     * Set to the current time only when processProductInfo sees the sequences change.
     */
    var metaLastModified: Instant? = null
        private set

    /**
     * Uses a SupervisorJob so one failing child coroutine does not cancel the others. It is
     * cancelled in dispose.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineContext)
    /**
     * Holds the becameStale subscription made in init, which is released in dispose.
     */
    private val disposables = CompositeDisposable()

    /**
     * Kept apart from zoomRange so each metadata update can intersect the server's range with it
     * again.
     */
    private val zoomRangeOverride: IntRange? = zoomRange

    override val tileScheme: TileScheme get() = TileScheme.WMTS
    override val tileSize: Size get() = Tile.SIZE_512

    /**
     * Stays PRODUCT until metadata reports a timepack or timestack product type.
     */
    override var axis: SunPackedAxis = SunPackedAxis.PRODUCT
        private set

    /**
     * Chooses how requestTile computes the expected buffer size.
     */
    private var alignment = PackedPixelAlignment.INTERLEAVED
    /**
     * Before metadata arrives, this is the override or an unbounded range starting at zero.
     */
    override var zoomRange: IntRange = zoomRange ?: 0..Int.MAX_VALUE; private set

    /**
     * Filled in by processMetadata only while it is still null, so a constructor value is never
     * replaced.
     */
    override var units: Any? = units
        private set

    override var products: List<SunPackedProduct> = listOf()
        private set

    /**
     * Used only on the TIME axis. packedTimesMap maps each outer sequence to the instants packed
     * into one tile, and packedSequences holds the same instants as a TimeSequence for frame
     * lookup.
     */
    private var packedTimesMap: Map<TimeSequence, List<Instant>> = mapOf()
    private var packedSequences: Map<TimeSequence, TimeSequence> = mapOf()
    /**
     * Null when there is no current sequence or it has no packed entry.
     */
    private val packedSequence: TimeSequence? get() = currentSequence?.let { packedSequences[it] }
    /**
     * Empty when there is no current sequence or no packed times are known for it.
     */
    override val packedTimes: List<Instant> get() = currentSequence?.let { findPackedTimes(it) } ?: listOf()

    override val maximumBounds: GeoBounds = GeoBounds.WORLD

    /**
     * Stays empty until metadata supplies the data href, a template with {x}, {y}, {z} and time
     * placeholders.
     */
    private var dataUrl: String = ""
    private var bytesPerPixel: Int = 4
    /**
     * Replaced by processMetadata with the byte count of one packed time slice.
     */
    private var bytesPerTime: Int = tileSize.width.toInt() * tileSize.height.toInt()

    /**
     * The strategy wires failures, logging, tile requests and an empty-buffer placeholder into the
     * shared support. Its overrides forward to this class so they read the state updated by
     * metadata.
     */
    private val support = PackedTiledSourceSupport(
        scope,
        tileScheme,
        tileLimit,
        object : HttpPackedTiledSourceSupportStrategy(
            this.failedSource,
            TAG,
            ::requestTile,
            { SunPackedData(DataBuffer(0)) },
            ::createLoggingData
        ) {
            override fun calculateTiles(
                bounds: GeoBounds,
                zoomLevel: Int,
                dataTime: DataTime?,
                tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<SunPackedData>) -> List<DataTile<SunPackedData>>)?,
            ): List<DataTile<SunPackedData>> {
                return this@SunPackedSource.calculateTiles(bounds, zoomLevel, dataTime, tileProvider)
            }

            override fun findDataTime(requestTime: Instant): DataTime? {
                return this@SunPackedSource.findDataTime(requestTime)
            }

            override fun findFrameTime(frameRequest: Instant): Instant? {
                // Picks the packed instant nearest the request. It yields null when no packed
                // sequence exists or the nearest entry is not a DataTimeInstant.
                return packedSequence?.findClosest(frameRequest)?.let { (it as? DataTimeInstant)?.instant }
            }
        })

    val tileCount: Int get() = support.tileCount
    var tileLimit: Int
        get() = support.tileLimit
        set(value) {
            support.tileLimit = value
        }
    val tileLimitChanged: EventSource<Int> get() = support.tileLimitChanged

    /**
     * Decided once from the key and used later in processMetadata to add the combined radar
     * product.
     */
    private val isRadar: Boolean = productKey.isPackedRadar()
    /**
     * The part of productKey before the ':', assigned in init.
     */
    internal val productNumber: String

    /**
     * Mutable because processMetadata strips the meta flag after the first metadata is handled.
     */
    private var metaUrl: String
    private val poller: HttpPoller<SunPackedProductDto>

    override val earliestValidity: Validity? get() = temporal.earliestValidity
    override val latestValidity: Validity? get() = temporal.latestValidity
    override val sequences: List<TimeSequence> get() = temporal.sequences

    override var currentSequence: TimeSequence?
        get() = temporal.currentSequence
        set(value) {
            // Only a real change retains the new sequence's tiles and notifies listeners, so
            // setting the same sequence again is silent.
            if (value != temporal.currentSequence) {
                temporal.currentSequence = value
                support.retain(temporal.currentSequence)
                changedSource.trigger(Unit)
            }
        }
    override var filter: (List<DataTime>) -> List<DataTime>
        get() = temporal.filter
        set(value) {
            // updateFilter reports whether the filter actually changed the state; only then are
            // tiles retained and listeners notified.
            if (temporal.updateFilter(value)) {
                support.retain(temporal.currentSequence)
                changedSource.trigger(Unit)
            }
        }

    override var slideSequence: Boolean
        get() = temporal.slideSequence
        set(value) {
            // Neither tiles nor changedSource are touched here; listeners learn of this through
            // slideSequenceChanged.
            temporal.slideSequence = value
        }

    override val slideSequenceChanged: EventSource<Boolean> get() = temporal.slideSequenceChanged
    override val validity: Validity get() = temporal.validity

    var pollingRate: TimeSpan
        get() = poller.pollingRate
        set(value) {
            poller.pollingRate = value
        }
    val pollingRateChanged: EventSource<TimeSpan> get() = poller.pollingRateChanged

    init {
        // The key must split into exactly two parts. For "123:abc", productNumber is "123" and the
        // variable is "abc"; "abc" or "1:2:3" throws.
        val list = productKey.split(':')
        if (list.size != 2) {
            throw IllegalArgumentException("Invalid productKey, $productKey. Key should be made up of two parts joined by a ':'")
        }
        productNumber = list[0]
        val productVariable = list[1]

        // Asks for metadata along with the dimensions until processMetadata removes the meta flag.
        metaUrl = "$endpoint/packed/info?products=$productNumber&apiKey=$apiKey&meta=true"

        // Set here because the temporal built by the constructor does not take the filter.
        temporal.filter = filter

        poller = HttpPoller(
            id,
            "Failed to retrieve product info for $productKey",
            pollingRate,
            scope,
            failedSource,
            {
                // Skips the cache so every poll reaches the network. The decoded layers are
                // indexed by product number and then variable, and getValue throws if either key
                // is absent.
                val options = HttpRequestOptions(metaUrl)
                options.skipCache()
                val request = HttpRequest(options, httpClient.workDispatcher, httpClient.engine)
                request.executeForString {
                    sunGridInfoDecoder.decodeFromString(SunPackedDimensions.serializer(), it)
                        .layers.getValue(productNumber).getValue(productVariable)
                }
            },
            ::processProductInfo
        )
        // Once the product info is stale, drop the known times and sequences
        disposables += poller.becameStale.subscribe {
            // Packed times are cleared before the sequences so packedTimes cannot point at stale
            // data. Tiles are released and a change is signalled only if the sequence list really
            // changed.
            setPackedTimesMap(emptyMap())
            if (temporal.updateSequences(emptyList())) {
                support.retain(null)
                changedSource.trigger(Unit)
            }
        }
        // Polling starts during construction, not on activate.
        poller.start()
    }

    /**
     * Relabels the first product as DBZ and appends a product whose bit count is the sum of all
     * others. For products of 4 and 4 bits, the combined one has the first product's format with 8
     * bits. Nothing is done when the list is empty.
     */
    private fun addRadarCombinedProduct() {
        val firstProduct = products.firstOrNull() ?: return
        val totalBits = products.fold(0) { total, product -> total + product.packedFormat.bits }
        val firstProductModified = firstProduct.copy(
            units = RadarUnit.DBZ
        )
        products = listOf(firstProductModified) + products.drop(1) + SunPackedProduct(
            productKey = "$productNumber:$RADAR_COMBINED_VARIABLE_ID",
            packedFormat = firstProduct.packedFormat.copy(bits = totalBits),
            units = RadarUnit.PACKED,
            elevation = firstProduct.elevation,
        )
    }

    private fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        dataTime: DataTime?,
        tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<SunPackedData>) -> List<DataTile<SunPackedData>>)?
    ): List<DataTile<SunPackedData>> {
        // With no data time there is nothing to request, so no tiles are made.
        if (dataTime == null) return listOf()

        val tileFactory = { x: Int, y: Int, z: Int, size: Size ->
            DataTile<SunPackedData>(x, y, z, size, dataTime, state = TileState.LOADING)
        }
        // A custom provider receives the full zoom range and makes its own clamping and tile
        // choices.
        if (tileProvider != null) {
            return tileProvider(bounds, zoomLevel, zoomRange, tileSize, tileScheme, tileFactory)
        }

        // Converts to the 512-pixel zoom level and clamps to the highest allowed. With the empty
        // range -1..-1, z becomes -1 and no tiles are returned.
        val z = Source.convertZoomTo512(zoomLevel).coerceAtMost(zoomRange.last)
        if (z < zoomRange.first || z < 0) return emptyList()

        return MercatorProjection.calculateTiles(
            bounds,
            z,
            tileSize.width.toInt()
        ) { x, y, tileZoom, size -> tileFactory(x, y, tileZoom, size) }
    }

    /**
     * With no override the server range is used as is. When the two share no level, -1..-1 makes
     * calculateTiles return nothing.
     */
    private fun combineZoomRange(serverZoomRage: IntRange, zoomRangeOverride: IntRange?): IntRange {
        return if (zoomRangeOverride == null) serverZoomRage
        else zoomRangeOverride.intersection(serverZoomRage) ?: -1..-1
    }

    internal fun createLoggingData(url: String): String {
        // Removes only the exact "&apiKey=" parameter with this key from the logged URL.
        return "source: SunPackedSource, productKey: ${productKey}, url: ${url.replace("&apiKey=$apiKey", "")}"
    }

    private fun createRequest(client: HttpClient, tile: com.weather.pangea.core.Tile, time: DataTime?, frame: Instant?): HttpRequest {
        val url = createTileUrl(tile, time, frame)
        val options = HttpRequestOptions(url)
        return HttpRequest(options, client.workDispatcher, client.engine)
    }

    /**
     * Fills the tile coordinates first, then the time. A frame is appended as epoch milliseconds,
     * so a frame 1500 ms after the epoch adds "&t=1500".
     */
    private fun createTileUrl(tile: com.weather.pangea.core.Tile, time: DataTime?, frame: Instant?): String {
        val url = dataUrl
            .replace("{x}", tile.x.toString())
            .replace("{y}", tile.y.toString())
            .replace("{z}", tile.z.toString())
        // A tile without a time keeps the time placeholders as written.
        val base = if (time == null) url else url.replaceTime(time)

        return if (frame == null) base
        else "$base&t=${frame.toEpochMilliseconds()}"
    }

    private fun createTileset(dataTime: DataTimeInstant): Tileset {
        // Only the time is filled in; {x}, {y} and {z} stay as placeholders for the tileset's
        // users.
        val time = dataUrl.replaceTime(dataTime)

        return Tileset(
            zoomRange = zoomRange,
            urlTemplates = listOf(time),
            tileSize = tileSize,
            maximumBounds = maximumBounds,
            time = dataTime
        )
    }

    private fun findDataTime(requestTime: Instant): DataTime? {
        return currentSequence?.findClosest(requestTime)
    }

    /**
     * Must run before tile requests, since it sets the URL template, byte sizes and alignment they
     * use. {lod} is renamed to {z} so createTileUrl can fill it.
     */
    private fun processMetadata(metadata: SunPackedMetadata, units: Any?) {
        bytesPerPixel = metadata.bytesPerPixel
        zoomRange = combineZoomRange(
            metadata.tileset.zoomRange(0, Int.MAX_VALUE, null, tileSize, Tile.SIZE_512),
            zoomRangeOverride
        )
        dataUrl = metadata.dataHref
            .replace("{apiKey}", apiKey)
            .replace("{lod}", "{z}")

        // For example, "timestack" means one time per slice stacked in the tile. Unknown types are
        // logged and treated as standard.
        val (newAxis, stackedOrInterleaved) = when (metadata.packedProductType) {
            "timepack" -> SunPackedAxis.TIME to PackedPixelAlignment.INTERLEAVED
            "timestack" -> SunPackedAxis.TIME to PackedPixelAlignment.STACKED
            "standard" -> SunPackedAxis.PRODUCT to PackedPixelAlignment.INTERLEAVED

            else -> {
                Logger.warn(TAG) { "Got unknown packedProductType ${metadata.packedProductType}" }
                SunPackedAxis.PRODUCT to PackedPixelAlignment.INTERLEAVED
            }
        }

        alignment = stackedOrInterleaved
        axis = newAxis
        // On the time axis the run-time placeholder becomes the time placeholder, so the packed
        // frame time is substituted.
        if (axis == SunPackedAxis.TIME) {
            dataUrl = dataUrl.replace("{rt}", "{t}")
        }

        // Order of precedence: constructor units, then units from the product info, then the
        // metadata attributes.
        if (this.units == null) {
            this.units = units ?: metadata.attributes?.units
        }

        // Interleaved example: formats of 8 and 8 bits with 4 bytes per pixel give width 16 and
        // height 32, so bytesPerTime is ceil(16 / 8) = 2. Stacked multiplies the summed bits by
        // the tile's pixel count.
        val (packedWidth, packedHeight) = when (alignment) {
            PackedPixelAlignment.INTERLEAVED -> metadata.packFormat.sumOf { it.bits } to metadata.bytesPerPixel * 8
            PackedPixelAlignment.STACKED -> tileSize.width.toInt() * metadata.packFormat.sumOf { it.bits } * tileSize.height.toInt() to metadata.packFormat.sumOf { it.bits }
        }

        bytesPerTime = ceil((packedWidth / 8.0)).toInt()

        // Running bit offset within a pixel. Formats of 5, 3 and 8 bits get offsets 0, 5 and 8.
        var currentBit = 0
        products = metadata.packFormat.map {
            val offset = currentBit
            currentBit += it.bits
            SunPackedProduct(
                productKey = it.id,
                packedFormat = com.weather.pangea.data.SunPackedFormat(
                    bytesPerPixel = metadata.bytesPerPixel,
                    pixelBitsOffset = offset,
                    bits = it.bits,
                    offset = it.offset,
                    scale = it.scale,
                    nanValue = it.nanValue,
                    bitsPerTime = packedWidth,
                    bitsPerPixel = packedHeight,
                    pixelAlignment = alignment
                ),
                units = if (units == null) {
                    // Per-product units come from productAttributes only when no units were passed
                    // in. Otherwise every product gets the same units.
                    metadata.productAttributes[it.id]?.translateUnits()
                } else {
                    units
                }
            )
        }

        // This checks the units argument, not this.units.
        if (units == "dBZ|pptype" || isRadar) {
            // this creates a virtual product that squishes all the products into a single tile
            addRadarCombinedProduct()
        }

        // So we don't request meta data next time
        metaUrl = metaUrl.removeSuffix("&meta=true")
    }

    /**
     * Returns false only when building packed time sequences throws IllegalArgumentException,
     * after reporting it through failedSource. Otherwise the source is marked ready even when
     * nothing changed.
     */
    internal fun processProductInfo(gridProduct: SunPackedProductDto): Boolean {
        gridProduct.meta?.let { processMetadata(it, gridProduct.translateUnits()) }

        val dimensions = gridProduct.dimensions
        val times: List<TimeSequence>

        if (axis == SunPackedAxis.TIME) {
            try {
                val packedTimes = dimensions.calculatePackedTimeSequence(validity)
                // Null instants are dropped before storing, so packed lists hold only real times.
                setPackedTimesMap(packedTimes.toMap().mapValues { (_, times) -> times.filterNotNull() })
                times = packedTimes.map { it.first }
            } catch (e: IllegalArgumentException) {
                failedSource.trigger(e)
                return false
            }
        } else {
            times = dimensions.calculateTimeSequences(validity)
        }

        // The last-modified time, retention and change event follow only a real change in
        // sequences.
        val changed = temporal.updateSequences(times)
        markReady()

        if (changed) {
            support.retain(temporal.currentSequence)
            metaLastModified = currentTime
            changedSource.trigger(Unit)
        }

        return true
    }

    internal suspend fun requestTile(
        tile: DataTile<SunPackedData>,
        frame: Instant?
    ): Pair<String, HttpResult<SunPackedData>> {
        // A given frame means a single-time request; without one, all packed times of the current
        // sequence are expected.
        val currentPackedTimes = listOfNotNull(frame).ifEmpty { packedTimes }
        val request = createRequest(httpClient, tile, tile.time, frame)
        val httpResult = request.executeForDataBuffer { buffer ->
            val expectedSize = when (alignment) {
                // For example, a 100 by 100 tile at 4 bytes per pixel must be exactly 40000 bytes.
                PackedPixelAlignment.INTERLEAVED -> (tile.size.height * tile.size.width * bytesPerPixel).toInt()
                // For example, three packed times at 2 bytes per time must be exactly 6 bytes.
                PackedPixelAlignment.STACKED -> currentPackedTimes.size * bytesPerTime
            }
            // A size mismatch throws inside the decode block, so the request's result carries the
            // failure instead of wrong data.
            if (buffer.size != expectedSize)
                throw DecodingException("Unable to decode $tile into a PackedData. Invalid size: ${buffer.size}, expected: $expectedSize")
            buffer.retainWithAutoCleanup()
            SunPackedData(buffer, currentPackedTimes)
        }

        // Returns the URL as well so the support can log it with the result.
        return request.settings.url to httpResult
    }

    private fun setPackedTimesMap(value: Map<TimeSequence, List<Instant>>) {
        packedTimesMap = value
        // Each list is sorted newest first, and every instant is valid indefinitely forward.
        packedSequences = value.mapValues { (_, times) ->
            TimeSequence(null, times.filterNotNull().sortedDescending().map { DataTimeInstant(it, Validity.INFINITE_FORWARD) })
        }
    }

    /**
     * Null when the sequence has no packed times, as on the PRODUCT axis.
     */
    fun findPackedTimes(sequence: TimeSequence): List<Instant>? {
        return packedTimesMap[sequence]
    }

    override fun findTileset(time: Instant): Tileset? {
        // Null when there is no current sequence or no closest time.
        return (currentSequence?.findClosest(time) as DataTimeInstant?)?.let(::createTileset)
    }

    /**
     * The source is activated before polling resumes, and deactivate stops the poller before the
     * source.
     */
    override fun activate() {
        super.activate()
        poller.activate()
    }

    override fun deactivate() {
        poller.deactivate()
        super.deactivate()
    }

    override fun dispose() {
        // Cancelling the scope also stops any tile or poll coroutines still running in it.
        temporal.complete()
        disposables.dispose()
        poller.dispose()
        scope.cancel()
        support.complete()
        super.dispose()
    }

    /**
     * Downloads the URL as given, with no scheme conversion or time substitution.
     */
    override suspend fun download(url: String): Result<Buffer> {
        val options = HttpRequestOptions(url)
        val request = HttpRequest(options, httpClient.workDispatcher, httpClient.engine)
        return request.download()
    }

    @Deprecated("Deprecated")
    override suspend fun download(tile: DataTile<*>): Result<Buffer> {
        // The tile is converted into this source's tile scheme before its URL is built, and no
        // frame is sent.
        val tileInScheme = tile.changeScheme(tileScheme)
        val request = createRequest(httpClient, tileInScheme, tile.time, null)
        return request.download()
    }

    private suspend fun HttpRequest.download(): Result<Buffer> {
        val result = executeForDataBuffer { it.retainWithAutoCleanup() }
        val message = "download tile, ${createLoggingData(settings.url)}"
        // Successes and failures other than client errors are passed through. A 4xx response
        // instead yields an empty buffer with a warning.
        if (result !is HttpFailure || !result.isClientError) {
            return result.toResult(message)
        }
        // tile 4xx errors fall back to an empty buffer
        val buffer = DataBuffer(0)
        buffer.registerForCleanup()
        Logger.warn(TAG) { "Failed to $message" }
        return Result.success(buffer)
    }

    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        options: TiledPackedFetchOptions,
        callback: (FetchProgress<List<DataTile<SunPackedData>>>) -> Unit
    ): FetchProgress<List<DataTile<SunPackedData>>>? {
        // Without a time in the options, the current time picks the data time.
        return support.fetch(
            bounds,
            zoomLevel,
            options.time ?: currentTime,
            options.frameTime,
            options.blend,
            options.preload,
            options.token,
            options.tileProvider,
            callback
        )
    }

    override fun fetch(
        tiles: List<DataTile<SunPackedData>>,
        options: TiledPackedFetchOptions,
        callback: (FetchProgress<List<DataTile<SunPackedData>>>) -> Unit
    ): FetchProgress<List<DataTile<SunPackedData>>>? {
        // No time is passed because each given tile already carries its own.
        return support.fetch(
            tiles,
            options.frameTime,
            options.blend,
            options.preload,
            options.token,
            callback
        )
    }
}
