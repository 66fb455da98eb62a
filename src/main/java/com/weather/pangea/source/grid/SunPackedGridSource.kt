/*
 * Produces float grid tiles by taking tiles from another packed source and unpacking them, instead
 * of downloading tiles of its own. At construction it waits for the packed source to be ready.
 * processReady then looks up the product, sets units, widens the zoom range by overzoom and loads
 * time sequences into temporal. Fetches go through TiledSourceSupport, whose strategy calls
 * calculateTiles to plan LOADING tiles and downloadTile to fill them. Tiles at or below the packed
 * source's top zoom are unpacked from one fetched packed tile; deeper tiles are built by an
 * overzoomer. Until product is set, sunPackedFormat is null, so every download yields a failed
 * tile.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.core.nextId
import com.weather.pangea.core.toDataBuffer
import com.weather.pangea.core.coroutines.RefCountedSuspension
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.data.SimpleSlidingTemporal
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.data.SunPackedFormat
import com.weather.pangea.data.Temporal
import com.weather.pangea.data.TileState
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import com.weather.pangea.source.TiledSourceSupport
import com.weather.pangea.source.TiledSourceSupportStrategy
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.interpolation.BicubicInterpolator
import com.weather.pangea.source.interpolation.NoNanBicubicInterpolator
import com.weather.pangea.source.interpolation.PrecipTypeBicubicInterpolator
import com.weather.pangea.source.interpolation.RadarBicubicInterpolator
import com.weather.pangea.source.interpolation.StandardBicubicInterpolator

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.time.Instant

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.min

/** The tile calculation a fetch may bring: bounds, zoom, zoom range, tile size, scheme, tile factory. */
private typealias TileProviderT =
    (GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<FloatArray>) -> List<DataTile<FloatArray>>

/** Told of a fetch's progress as its tiles arrive. */
private typealias FetchCallback<ResultT> = (FetchProgress<ResultT>) -> Unit

/**
 * A grid source that produces tiles of float values from a sun-packed source.
 *
 * Instead of downloading individual tiles, this source uses the data of another [SunPackedSource].
 */
@ExperimentalPangeaApi
class SunPackedGridSource
/**
 * Creates a [SunPackedGridSource] using the provided [productKey] and [packedSource] as data.
 */
constructor(
    val productKey: String,
    val packedSource: SunPackedSource,
    tileLimit: Int = 100,
    units: Any? = null,
    id: String = nextId("sun-packed-grid-source"),
    validity: Validity =
        Validity.INFINITE_FORWARD,
    val overzoom: Int = 6,
    val interpolation: SunGridInterpolation = SunGridInterpolation.BICUBIC,
    earliestValidity: Validity? = null,
    latestValidity: Validity? = null,
    private val temporal: SimpleSlidingTemporal = SimpleSlidingTemporal(
        true,
        validity,
        earliestValidity,
        latestValidity
    ),
    filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered(),
    private val coroutineContext: CoroutineContext = Dispatchers.Main,
    private val backgroundContext: CoroutineContext = Dispatchers.Default
) : TiledGridSource(id), Temporal by temporal {
    // Maps each options field to the primary constructor; a null options.id falls back to a
    // generated id.
    constructor(productKey: String, packedSource: SunPackedSource, options: SunPackedGridSourceOptions) : this(
        productKey,
        packedSource,
        tileLimit = options.tileLimit,
        units = options.units,
        id = options.id ?: nextId("sun-packed-grid-source"),
        validity = options.validity,
        overzoom = options.overzoom,
        interpolation = options.interpolation,
        earliestValidity = options.earliestValidity,
        latestValidity = options.latestValidity,
        filter = options.filter,
        coroutineContext = options.coroutineContext,
        backgroundContext = options.backgroundContext,
    )

    // Takes a ready-made temporal, so earliestValidity and latestValidity are passed as null; here
    // validity only feeds the default temporal.
    constructor(
        productKey: String,
        packedSource: SunPackedSource,
        tileLimit: Int = 100,
        units: Any? = null,
        id: String = nextId("sun-packed-grid-source"),
        validity: Validity = Validity.INFINITE_FORWARD,
        overzoom: Int = 6,
        interpolation: SunGridInterpolation = SunGridInterpolation.BICUBIC,
        temporal: SimpleSlidingTemporal = SimpleSlidingTemporal(true, validity),
        filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered(),
        coroutineContext: CoroutineContext = Dispatchers.Main,
        backgroundContext: CoroutineContext = Dispatchers.Default
    ) : this(
        productKey,
        packedSource,
        tileLimit,
        units,
        id,
        validity,
        overzoom,
        interpolation,
        null,
        null,
        temporal,
        filter,
        coroutineContext,
        backgroundContext
    )

    // Delegates with every optional argument left at its default.
    constructor(productKey: String, packedSource: SunPackedSource) : this(productKey, packedSource, units = null)

    // Stays null until processReady finds productKey in the packed source; it decides the unpack
    // format, the radar handling and the interpolator.
    private var product: SunPackedProduct? = null;

    // A caller-supplied value is kept; otherwise processReady fills it from the product, mapping
    // RadarUnit.PACKED to RadarUnit.COMBINED.
    override var units: Any? = units
        private set

    // Unbounded until ready; then it becomes the packed range with its top raised by overzoom,
    // e.g. packed 0..8 with overzoom 6 gives 0..14.
    override var zoomRange: IntRange = 0..Int.MAX_VALUE
        private set

    // Runs on coroutineContext (Main by default); support and suspension both launch their work in
    // it.
    private val scope = CoroutineScope(coroutineContext)
    // Used only by the deprecated download path; parent tile downloads for overzooming run through
    // execute keyed by the parent tile.
    private val suspension: RefCountedSuspension<DataTile<FloatArray>> = RefCountedSuspension(scope)
    // tileScheme here is read through the getter, so it is packedSource's scheme at construction
    // time.
    private val support = TiledSourceSupport(
        scope,
        tileScheme,
        tileLimit,
        object : TiledSourceSupportStrategy<FloatArray> {
            override fun calculateTiles(
                bounds: GeoBounds,
                zoomLevel: Int,
                dataTime: DataTime?,
                tileProvider: TileProviderT?
            ): List<DataTile<FloatArray>> {
                return this@SunPackedGridSource.calculateTiles(bounds, zoomLevel, dataTime, tileProvider)
            }

            override suspend fun downloadTile(tile: DataTile<FloatArray>): DataTile<FloatArray> {
                // A null result from downloadTile becomes the same tile marked FAILED, so the
                // support always gets a tile back.
                return this@SunPackedGridSource.downloadTile(tile) ?: tile.changeState(TileState.FAILED)
            }

            override fun findDataTime(requestTime: Instant): DataTime? {
                // Null when there is no current sequence, so support has no time to request.
                return currentSequence?.findClosest(requestTime)
            }
        }
    )

    // The filter is set before listenToReady, which may call processReady at once and push
    // sequences into temporal.
    init {
        temporal.filter = filter
        listenToReady()
    }

    override var currentSequence: TimeSequence?
        get() = temporal.currentSequence
        set(value) {
            // Listeners are triggered only on a real change, so setting the same sequence twice
            // fires nothing.
            if (value != temporal.currentSequence) {
                temporal.currentSequence = value
                changedSource.trigger(Unit)
            }
        }

    override var filter: (List<DataTime>) -> List<DataTime>
        get() = temporal.filter
        set(value) {
            // updateFilter reports whether anything changed; only then are listeners told.
            if (temporal.updateFilter(value)) {
                changedSource.trigger(Unit)
            }
        }

    // Plans the LOADING tiles for a view, using the caller's tileProvider when one is given and
    // Mercator tiling otherwise.
    private fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        dataTime: DataTime?,
        tileProvider: TileProviderT?
    ): List<DataTile<FloatArray>> {
        // With no data time there is nothing to load, so an empty list is returned.
        dataTime ?: return emptyList()

        // Clamps to the top of zoomRange, then steps down one. For example, zoomLevel 16 with
        // range 0..14 gives zoom 13, and zoomLevel 0 stays at 0.
        val targetZoom = min(zoomLevel, zoomRange.last)
        val zoom = max(targetZoom - 1, 0) // Grids are requested one zoom level below the target
        // Tiles start with no data in LOADING state and carry the requested dataTime, which
        // downloadPacked later reads.
        val loadingTileFactory = { x: Int, y: Int, z: Int, size: Size ->
            DataTile<FloatArray>(x, y, z, size, dataTime, null, TileState.LOADING)
        }
        val tiles = tileProvider?.invoke(
            bounds,
            zoom,
            zoomRange,
            tileSize,
            tileScheme,
            loadingTileFactory,
        ) ?: run {
           // Fallback tiling uses only the tile width, as a square tile size.
           MercatorProjection.calculateTiles(bounds, zoom, tileSize.width.toInt()) { x, y, z, size ->
               loadingTileFactory(x, y, z, size)
           }
        }

        return tiles
    }

    // The tileset lists no tiles; it only describes zoom range, size, scheme, the packed source's
    // maximum bounds and the time.
    private fun createTileset(time: DataTimeInstant): Tileset {
        return Tileset(zoomRange, emptyList(), tileSize, tileScheme, packedSource.maximumBounds, time)
    }

    private suspend fun downloadAndUnpack(tile: DataTile<FloatArray>): DataTile<FloatArray> {
        // unpackPacked yields a FloatArray; null means the format, time, fetch or unpack failed.
        val values = downloadPacked(tile, this::unpackPacked)
        if (values == null) {
            return tile.changeState(TileState.FAILED)
        }

        return tile.changeState(TileState.LOADED, values)
    }

    // Shared by both download paths; unpackTo decides the output type, FloatArray for tiles or
    // DataBuffer for the deprecated download.
    private suspend fun <ResultT> downloadPacked(tile: DataTile<FloatArray>, unpackTo: (SunPackedData, SunPackedFormat, Instant?) -> ResultT?): ResultT? {
        // Null format means the product is not ready yet, so nothing is fetched.
        val format = sunPackedFormat ?: return null
        var packedTime: Instant? = null
        // On a time axis, one packed tile holds every time. It is requested at the packed
        // sequence's first time, and the wanted instant goes to unpackTo to pick the slice.
        val packedTile: DataTile<SunPackedData> = if (packedSource.axis == SunPackedAxis.TIME) {
            // Our input source has a time grid
            // So we first find the valid time, then create a time tile for that time...
            packedTime = (tile.time as? DataTimeInstant)?.instant ?: return null
            DataTile<SunPackedData>(tile.x, tile.y, tile.z, tile.size, packedSource.currentSequence?.times?.first(), scheme = tile.scheme)
        } else {
            // The cast is unchecked, since generic types are erased at runtime, so the same tile
            // object is sent to the packed source.
            tile as DataTile<SunPackedData> // The FloatArray type is only a placeholder here
        }
        // Turns the callback fetch into a suspension that resumes with the first result once
        // progress is no longer pending.
        val data = suspendCancellableCoroutine { continuation ->
            val progress = packedSource.fetch(listOf(packedTile), TiledPackedFetchOptions(false)) { progress ->
                if (!progress.isPending) {
                    continuation.resume(progress.result.firstOrNull())
                }
            }

            // Cancelling the caller disposes the packed fetch.
            continuation.invokeOnCancellation {
                progress?.dispose()
            }
            // Covers a fetch that is already finished when it returns.
            if (progress?.isPending == false) {
                continuation.resume(progress.result.firstOrNull())
            }
        }

        // Unpacking runs on backgroundContext; missing data or missing tile data gives null.
        return withContext(backgroundContext) {
            data?.data?.let { unpackTo(it, format, packedTime) }
        }
    }

    private suspend fun downloadTile(tile: DataTile<FloatArray>): DataTile<FloatArray>? {
        // Example: with the packed top zoom at 8, a z 8 tile is unpacked directly, while a z 11
        // tile goes to GridOverzoomer with 8 as the deepest packed level.
        if (tile.z <= packedSource.zoomRange.last) {
            return downloadAndUnpack(tile)
        } else {
            //Overzooming
            val overZoomer = GridOverzoomer(tile, packedSource.zoomRange.last, this, interpolation, backgroundContext, bicubicFactory)
            return overZoomer.overzoom()
        }
    }

    // Checked in order: radar combined first, then precipitation-type products, then formats
    // without a NaN value, else the standard interpolator. Each call of the returned factory
    // builds a new interpolator.
    private val bicubicFactory: () -> BicubicInterpolator
        get() =
            if (isRadarCombined) { { RadarBicubicInterpolator(NoNanBicubicInterpolator()) } }
            else if (productKey in precipTypeProducts) { {PrecipTypeBicubicInterpolator() } }
            else if (sunPackedFormat?.nanValue == null) { { NoNanBicubicInterpolator()} }
            else { {StandardBicubicInterpolator()} }

    private fun getProductSequence(source: SunPackedSource): TimeSequence? {
        // On a time axis, the times come from packedTimes, not the source's sequence. Null entries
        // are dropped, and each time gets INFINITE_FORWARD validity and the source's runtime
        // before sorting.
        if (source.axis == SunPackedAxis.TIME) {
            val runtime = source.currentSequence?.runtime
            return TimeSequence(runtime, source.packedTimes.mapNotNull { it?.let { DataTimeInstant(it, Validity.INFINITE_FORWARD, runtime) } }.sorted())
        } else {
            return source.currentSequence
        }
    }

    // Returns raw buffers instead of tiles; the tile is first moved to this source's scheme.
    @Deprecated("Deprecated in the parent source.")
    override suspend fun download(tile: DataTile<*>): Result<DataBuffer> {
        val gridTile = tile.changeScheme(tileScheme) as DataTile<FloatArray>
        val data: DataBuffer? = if (gridTile.z <= packedSource.zoomRange.last) {
            downloadPacked(gridTile, this::unpackToBuffer)
        } else {
            // Overzooms without a cache. Parent tiles are loaded through suspension and
            // downloadAndUnpack.
            val overZoomer = NoCacheGridOverzoomer(gridTile, packedSource.zoomRange.last, this, interpolation,
                    backgroundContext, bicubicFactory) { parentTile ->
                suspension.execute(parentTile) { downloadAndUnpack(parentTile) }
            }

            overZoomer.overzoom().data?.toDataBuffer()
        }
        // Any null along either path becomes an IOException failure.
        return if (data == null) Result.failure<DataBuffer>(IOException("Failed to get tile")) else Result.success(data)
    }

    override suspend fun download(url: String): Result<DataBuffer> {
        // Packed grids have no per-tile URLs, so this always fails.
        return Result.failure(UnsupportedOperationException("Cannot download packed grid data by URL"))
    }

    private fun unpackPacked(data: SunPackedData, format: SunPackedFormat, time: Instant?): FloatArray? {
        // Combined radar products use their own unpack; all other products use the plain one.
        return if (isRadarCombined) data.unpackCombinedRadar(format, time) else data.unpack(format, time)
    }

    private fun unpackToBuffer(data: SunPackedData, format: SunPackedFormat, time: Instant?): DataBuffer? {
        return if (isRadarCombined) data.unpackCombinedRadarToBuffer(format, time) else data.unpackToBuffer(format, time)
    }

    // Forwards blend, preload, token and tileProvider from options to the support, which plans
    // tiles through calculateTiles.
    @Deprecated("Use new fetch, that supports cancellation and a callback.")
    override fun fetch(bounds: GeoBounds, zoomLevel: Int, time: Instant, options: TiledGridFetchOptions, callback: FetchCallback<List<DataTile<FloatArray>>>): FetchProgress<List<DataTile<FloatArray>>>? {
        return support.fetch(bounds, zoomLevel, time, options.blend, options.preload, options.token, options.tileProvider, callback)
    }

    // Explicit tiles skip planning, so options.tileProvider is not used here.
    override fun fetch(tiles: List<DataTile<FloatArray>>, options: TiledGridFetchOptions, callback: FetchCallback<List<DataTile<FloatArray>>>): FetchProgress<List<DataTile<FloatArray>>>? {
        return support.fetch(tiles, options.blend, options.preload, options.token, callback)
    }

    override fun findTileset(time: Instant): Tileset? {
        // Null when there is no sequence or no closest time.
        val dataTime = currentSequence?.findClosest(time) as DataTimeInstant? ?: return null

        return createTileset(dataTime)
    }

    // Limit, count and change events all live in the support, so setting tileLimit here changes
    // the support.
    var tileLimit: Int by support::tileLimit
    val tileCount: Int by support::tileCount
    val tileLimitChanged: EventSource<Int> by support::tileLimitChanged

    // Scheme and size always follow the packed source, so grid tiles line up with packed tiles.
    override val tileScheme: TileScheme
        get() = packedSource.tileScheme

    override val tileSize: Size
        get() = packedSource.tileSize

    override fun dispose() {
        // The support is completed before the base class disposes.
        support.complete()
        super.dispose()
    }

    companion object {
        // Products interpolated as precipitation types
        internal val precipTypeProducts = listOf("radarPrecip:radarPrecip", "63:Precipitationtypesurface", "63v3:Precipitationtypesurface")
    }

    private val sunPackedFormat: SunPackedFormat?
        get() = product?.packedFormat

    // False until ready, because product is null.
    private val isRadarCombined: Boolean
        get() = product?.units == RadarUnit.PACKED

    private fun listenToReady() {
        // When the packed source is already ready, setup runs at once, inside construction.
        if (packedSource.isReady) {
            processReady()
        } else {
            packedSource.ready.subscribe { processReady() }
        }
    }

    private fun processReady() {
        // Missing products are reported through failedSource and the source is never marked ready.
        val product = packedSource.findProduct(productKey);
        if (product != null) {
            if (units == null) {
                units = if (product.units == RadarUnit.PACKED) {
                    RadarUnit.COMBINED
                } else product.units
            }
            // Must be set before markReady, since calculateTiles clamps to it.
            zoomRange = packedSource.zoomRange.first..(packedSource.zoomRange.last + overzoom)
            this.product = product
            val sequences = listOfNotNull(getProductSequence(packedSource))
            temporal.updateSequences(sequences)
            // Marks the source ready only after product, units, zoom range and sequences are set,
            // then tells listeners.
            markReady()
            changedSource.trigger(Unit)
            // Later changes to the packed source rebuild the sequence, and listeners hear only
            // when updateSequences reports a change.
            packedSource.changed.subscribe {
                if (temporal.updateSequences(listOfNotNull(getProductSequence(packedSource)))) {
                    changedSource.trigger(Unit)
                }
            }
        } else {
            failedSource.trigger(IOException("Packed Source ${packedSource.id} does not contain product $productKey"))
        }
    }
}
