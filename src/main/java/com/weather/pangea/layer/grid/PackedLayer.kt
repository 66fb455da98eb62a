/*
 * Displays time-packed tiled grid data from a TiledPackedSource. PushLayerSupport drives fetching
 * through the delegate, which calls source.fetch with blend, token, tile provider and an optional
 * single time. Delivered tiles go to render, which compares them with the last RenderData and
 * passes only changed renders to the adapter. Tiles are reference counted: RenderData retains them
 * on construction and releases them when replaced, and callers that use currentTiles outside that
 * flow retain and release around their use. Inspection and viewport extrema read pixel values from
 * the rendered tiles, interpolating between frames when tweening is enabled, while a chain of map
 * and animator events starts preload fetches whenever the map becomes idle.
 */
package com.weather.pangea.layer.grid

import com.weather.pangea.core.definedOf
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableCallback1
import com.weather.pangea.core.DisposableReference
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Point
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.core.Size
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.eventSourceOf
import com.weather.pangea.core.lerp
import com.weather.pangea.core.merge
import com.weather.pangea.core.nextId
import com.weather.pangea.core.startWith
import com.weather.pangea.core.undefined
import com.weather.pangea.core.Definable
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.data.findTileContaining
import com.weather.pangea.data.release
import com.weather.pangea.data.retain
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerPushLayerDelegate
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.PushLayerDelegate
import com.weather.pangea.layer.PushLayerSupport
import com.weather.pangea.layer.provideTilesWithDownSample
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.SunPackedAxis
import com.weather.pangea.source.grid.SunPackedProduct
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.source.grid.TiledPackedFetchOptions
import com.weather.pangea.source.grid.TiledPackedSource
import com.weather.pangea.source.grid.radarFloatAt
import com.weather.pangea.time.currentTime
import com.weather.pangea.visual.PackedStyle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * A [Layer] for displaying packed imagery.
 *
 * [source] Uses [pushSupport] to fetch the appropriate data.
 * [render] Uses [adapter] to render the data.
 *
 * @property backgroundContext to use when launching coroutines in the background (i.e. calculating tile extrema)
 */
public class PackedLayer<StyleT : PackedStyle>(
    public val source: TiledPackedSource,
    public val productKey: String,
    style: StyleT,
    public val downSampleFactor: Int = 0,
    blendingEnabled: Boolean = true,
    fetchStrategy: PackedFetchStrategy = PackedFetchStrategy.IDLE,
    filter: List<DoubleRange> = emptyList(),
    id: String = nextId("grid-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    isAnimate: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP,
    tweeningEnabled: Boolean = false,
    coroutineContext: CoroutineContext = Dispatchers.Main,
    private val backgroundContext: CoroutineContext = Dispatchers.Default
    ) : Layer(id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate, fadeIn, fadeOut, slot) {

    /**
     * Creates a layer configured by [options].
     */
    public constructor(
        source: TiledPackedSource,
        productKey: String,
        style: StyleT,
        options: PackedLayerOptions
    ) : this(
        source,
        productKey,
        style,
        options.downSampleFactor,
        options.blendingEnabled,
        options.fetchStrategy,
        options.filter,
        options.id ?: nextId("grid-layer"),
        options.opacity,
        options.zoomRange,
        options.timeRange,
        options.slidingEnabled,
        options.isAnimate,
        options.fadeIn,
        options.fadeOut,
        options.slot,
        options.tweeningEnabled
    )

    /**
     * Every other setting comes from the primary constructor's defaults, including
     * Dispatchers.Main for the scope and Dispatchers.Default for background work.
     */
    public constructor(
        source: TiledPackedSource,
        productKey: String,
        style: StyleT
    ) : this(source, productKey, style, isAnimate = true)

    /**
     * Adapter used to render the data. Setting a new adapter disposes the previous one, if one exists.
     */
    @InternalPangeaApi
    override var adapter: PackedAdapter<@UnsafeVariance StyleT>? = null
        set(value) {

            // Assigning the adapter that is already set does nothing, so that adapter is not
            // disposed while still in use.
            if (value != field) {
                // The layer owns assigned adapters: the outgoing one is disposed here, and
                // dispose() clears the property to dispose the last one.
                field?.dispose()
                field = value

                // When the source is already ready, the new adapter is initialized with the
                // product and tileset and then drawn immediately with the current tiles, without
                // waiting for the next update.
                if (source.isReady) {
                    processSourceReady()
                    // The current tiles get an extra retain because resetting lastRender below
                    // releases the previous RenderData's hold on these same tiles, which could
                    // otherwise free them before render uses them.
                    val tiles = currentTiles
                    tiles.retain()
                    // An empty render with no time normally makes isSameRender fail, so the new
                    // adapter receives the tiles instead of the render being skipped as unchanged.
                    lastRender = RenderData(emptySet(), null, false)
                    render(tiles)
                    // Balances the retain above; the RenderData created inside render holds its
                    // own reference if the render goes through.
                    tiles.release()
                }
            }
        }

    /** Sources used by this layer. */
    override val sources: List<Source> = listOf(source)

    /** Scope for launching coroutines to do work in the background. */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)

    /** [style] event source. */
    private val styleSource = createEventSource<@UnsafeVariance StyleT>()

    /** Style used to render. */
    public var style: @UnsafeVariance StyleT by event(styleSource, style)

    /** Layer's disposables. */
    private var disposables = CompositeDisposable()

    /**
     * Blending enabled event source.
     */
    private val blendingEnabledSource = createEventSource<Boolean>()

    /**
     * Event fired when [blendingEnabled] is changed.
     */
    public val blendingEnabledChanged: EventSource<Boolean>
        get() = blendingEnabledSource

    /**
     * Whether blending is enabled when fetching data.
     */
    public var blendingEnabled: Boolean by event(blendingEnabledSource, blendingEnabled)

    /** [filter] event source. */
    private val filterSource = createEventSource<List<DoubleRange>>()

    /**
     * List of ranges used to filter the displayed data.
     */
    public var filter: List<DoubleRange> by event(filterSource, filter)

    /** [tweeningEnabled] event source. */
    private val tweeningEnabledSource = createEventSource<Boolean>()

    /**
     * Event fired when [tweeningEnabled] is changed.
     */
    public val tweeningEnabledChanged: EventSource<Boolean>
        get() = tweeningEnabledSource

    /**
     * Flag to determine if tween animation should be rendered.
     */
    public var tweeningEnabled: Boolean by event(tweeningEnabledSource, tweeningEnabled)

    /** [fetchStrategyChanged] event source. */
    private val fetchStrategySource = createEventSource<PackedFetchStrategy>()

    /**
     * Event fired when [fetchStrategy] is changed.
     */
    public val fetchStrategyChanged: EventSource<PackedFetchStrategy>
        get() = fetchStrategySource

    /** Strategy for fetching packed data, e.g. [PackedFetchStrategy.ALWAYS] or [PackedFetchStrategy.IDLE] */
    public var fetchStrategy: PackedFetchStrategy by event(fetchStrategySource, fetchStrategy)

    /**
     * Sorted times at which the source has packed data.
     */
    internal var packedTimes: List<Instant> = emptyList()

    /**
     * Push layer support.
     */
    private val pushSupportDelegate = object : PushLayerDelegate<List<DataTile<SunPackedData>>> {

        override val id = this@PackedLayer.id

        override val tag = "PackedLayer"

        // While tweening, the animator's tween time replaces displayTime, but only when
        // displayTime is non-null; with no map or animator this yields null even though
        // displayTime exists.
        override val displayTime: Instant?
            get() = this@PackedLayer.displayTime?.let { time ->

                if (tweeningEnabled) this@PackedLayer.map?.animator?.tweenTime else time
            }

        override val prefetchTime: Instant?
            get() = this@PackedLayer.prefetchTime

        override val preloadTime: Instant?
            get() = this@PackedLayer.preloadTime

        // Used for log output; only the progress counters are reported, not the tiles themselves.
        override fun describeProgress(progress: FetchProgress<List<DataTile<SunPackedData>>>): String {

            return "[requested: ${progress.requested}, " +
                "cached: ${progress.cached}, " +
                "completed: ${progress.completed}, " +
                "pending: ${progress.pending}, " +
                "failed: ${progress.failed}]"
        }

        // A time is passed only when shouldFetchSingleFrame is true; otherwise the option is null,
        // the same request that fullFetch makes.
        override fun fetch(
            viewport: MapViewport,
            time: Instant,
            endTime: Instant?,
            token: Any?,
            callback: (FetchProgress<List<DataTile<SunPackedData>>>) -> Unit
        ): FetchProgress<List<DataTile<SunPackedData>>>? {

            return source.fetch(
                bounds = viewport.bounds,
                zoomLevel = viewport.zoomLevel.toInt(),
                options = TiledPackedFetchOptions(
                    blend = this@PackedLayer.blendingEnabled,
                    token = token,
                    tileProvider = tileProvider,
                    time = time.takeIf { shouldFetchSingleFrame }
                ),
                callback = callback
            )
        }

        // Requests a second fetch without a time restriction only when single-frame mode and
        // tweening are both on, the time lies within the known packed times, and every fetched
        // tile holds one frame at a different time, so the neighbouring frames needed for
        // interpolation are loaded.
        override fun fullFetch(
            viewport: MapViewport,
            time: Instant,
            endTime: Instant?,
            token: Any?,
            fetchProgress: FetchProgress<List<DataTile<SunPackedData>>>,
            callback: (FetchProgress<List<DataTile<SunPackedData>>>) -> Unit
        ): Definable<FetchProgress<List<DataTile<SunPackedData>>>> {

            // With no packed times, firstTime is DISTANT_FUTURE and lastTime DISTANT_PAST, so the
            // range check fails for every time and no full fetch is made.
            val firstTime = packedTimes.firstOrNull() ?: Instant.DISTANT_FUTURE
            val lastTime = packedTimes.lastOrNull() ?: Instant.DISTANT_PAST

            if (shouldFetchSingleFrame && tweeningEnabled &&
                time <= lastTime && time >= firstTime && missingDataForTween(fetchProgress, time)) {

                return definedOf(
                    source.fetch(
                        bounds = viewport.bounds,
                        zoomLevel = viewport.zoomLevel.toInt(),
                        options = TiledPackedFetchOptions(
                            blend = this@PackedLayer.blendingEnabled,
                            token = token,
                            tileProvider = tileProvider,
                            time = null
                        ),
                        callback = callback
                    )
                )
            } else {
                // An undefined result tells the push support that no follow-up fetch is needed.
                return undefined()
            }
        }

        override val isPreloading: Boolean
            get() = this@PackedLayer.isPreloading

        // Preloads run unblended with the preload flag and no time restriction; a null callback is
        // replaced with a no-op because source.fetch takes a non-null callback.
        override fun preload(
            viewport: MapViewport,
            time: Instant,
            endTime: Instant?,
            token: Any?,
            callback: ((FetchProgress<List<DataTile<SunPackedData>>>) -> Unit)?
        ): FetchProgress<List<DataTile<SunPackedData>>>? {

            return source.fetch(
                bounds = viewport.bounds,
                zoomLevel = viewport.zoomLevel.toInt(),
                options = TiledPackedFetchOptions(
                    blend = false,
                    preload = true,
                    token = token,
                    tileProvider = tileProvider
                ),
                callback = callback ?: {}
            )
        }

        // Null data becomes an empty set, and the list is copied into a HashSet so RenderData can
        // compare it with the previous render.
        override fun render(data: List<DataTile<SunPackedData>>?, viewport: MapViewport) {
            this@PackedLayer.render((data ?: emptyList()).toHashSet())
        }

        override fun shouldRender(progress: FetchProgress<List<DataTile<SunPackedData>>>): Boolean {

            return super<PushLayerDelegate>.shouldRender(progress)
        }

        override fun setLoading(isLoading: Boolean) {

            setLoadingState(isLoading)
        }
    }

    /**
     * Push layer support.
     */
    private val pushSupport = PushLayerSupport(pushSupportDelegate, scope = scope, failureCallback = { failure ->
        when {
            // A null failure clears the layer's failure state; any other value marks the layer as
            // failed.
            failure == null -> clearFailure()
            else -> markFailure(failure)
        }
    })

    /**
     * Change event fired when [style] is updated.
     */
    public val styleChanged: EventSource<@UnsafeVariance StyleT>
        get() = styleSource

    /**
     * Change event fired when [filter] is updated.
     */
    public val filterChanged: EventSource<List<DoubleRange>>
        get() = filterSource

    /**
     * Runs only on a transition from inactive; idle listening comes after super.activate because
     * listenForIdleLoad checks isActive and would otherwise clear the subscriptions instead.
     */
    override fun activate() {
        if (!isActive) {
            super.activate()
            update()
            map?.listenForIdleLoad()
        }
    }

    override fun attach(map: MapViewport) {

        // The base attach runs first so that map is set before the update and idle listeners below
        // use it.
        super.attach(map)

        // Re-render on every tweened frame while tweening is enabled.
        disposables += tweeningEnabledChanged
            .startWith(tweeningEnabled)
            .flatMap { tweenEnabled ->

                if (tweenEnabled) {
                    // startWith(Unit) emits once when tweening turns on and then once per tweened
                    // frame; when tweening is off, a single Unit emission triggers one redraw.
                    map.animator.playhead.frameTweened.startWith(Unit)
                } else {
                    eventSourceOf(Unit)
                }
            }
            .drop(1)
            .subscribe {

                // The emission produced at attach time is dropped, so this runs only on later
                // tweening toggles and on each tweened frame while tweening is on; rendering the
                // current tiles lets the adapter redraw with the new tween time.
                update()
                render(currentTiles)
            }

        // Whenever we start waiting for the map to be idle, i.e. it's not loading or moving,
        //   we should start an async load of missing tiles so that we can display data directly
        //   when the map is idle.
        map.listenForIdleLoad()
    }

    /**
     * Suspends until the viewport extrema have been calculated.
     */
    public suspend fun awaitCalculateViewportExtrema(): DoubleRange? {

        // The extrema callback resumes the coroutine, and cancelling the coroutine disposes the
        // request, which also cancels its background job.
        return suspendCancellableCoroutine {

            // If the product or display time is missing, the callback fires synchronously with
            // null, so the coroutine resumes before the cancellation handler is installed.
            val disposable = calculateViewportExtrema { extrema ->

                it.resume(extrema)
            }

            it.invokeOnCancellation {

                disposable.dispose()
            }
        }
    }

    /**
     * @param point Point in map to inspect. NaN if the point can't be located.
     */
    public suspend fun awaitInspect(point: Point): Double {

        // inspect always calls its callback synchronously, so this resumes at once; the
        // cancellation handler only disposes an EmptyDisposable.
        return suspendCancellableCoroutine {

            val disposable = inspect(point) { result ->

                it.resume(result)
            }

            it.invokeOnCancellation {

                disposable.dispose()
            }
        }
    }

    /**
     * @param callback Callback fired when viewport extrema have been calculated. Lambda to receive the extrema.
     */
    public fun calculateViewportExtrema(callback: (DoubleRange?) -> Unit): Disposable {

        // The product and display time are read on the calling thread; if either is missing, the
        // callback receives null immediately.
        val product = source.findProduct(productKey)
        val displayTime = displayTime

        return if (product != null && displayTime != null) {
            // The tweening flag and tile set are captured now so the background computation works
            // on one consistent snapshot, and the tiles are retained until the job finishes even
            // if lastRender changes meanwhile.
            val tweening = tweeningEnabled
            val tiles = currentTiles
            tiles.retain()

            // The callback is wrapped so the returned disposable can dispose it together with the
            // job.
            val callback = DisposableCallback1(callback)
            val job = scope.launch {

                // Only the pixel scan runs on backgroundContext; the callback is then invoked back
                // in the scope's context, which defaults to the main dispatcher.
                val result = withContext(backgroundContext) {

                    computeViewportExtrema(tiles, displayTime, product, tweening)
                }

                callback(result)
            }

            // Completion covers normal finish, failure and cancellation, so the retain taken above
            // is always balanced.
            job.invokeOnCompletion {

                tiles.release()
            }

            SimpleDisposable {

                callback.dispose()
                job.cancel()
            }
        } else {
            // Nothing is launched here, so an EmptyDisposable is returned.
            callback(null)

            EmptyDisposable
        }
    }

    /**
     * Assigning EmptyDisposable goes through the setters, which dispose the idle-state
     * subscription and any running idle load.
     */
    override fun deactivate() {

        super.deactivate()

        pushSupport.deactivate()
        idleLoadDisposable = EmptyDisposable
        idleLoadProgress = EmptyDisposable
    }

    /**
     * Disposes subscriptions and idle loads, then clears the adapter through its setter, which
     * disposes it, completes the event sources and cancels the scope so background jobs stop.
     */
    override fun dispose() {

        disposables.dispose()
        idleLoadDisposable.dispose()
        idleLoadProgress.dispose()
        adapter = null
        blendingEnabledSource.complete()
        tweeningEnabledSource.complete()
        styleSource.complete()
        filterSource.complete()
        scope.cancel()
        // Replacing lastRender releases the tiles held by the final render.
        lastRender = RenderData(emptySet(), null, false)

        super.dispose()
    }

    /**
     * Fetching needs a ready source, an active layer, a time-axis product and an attached map;
     * products on any other axis are logged as errors and never fetched.
     */
    override fun doUpdate() {

        super.doUpdate()

        if (source.isReady && isActive) {
            if(source.axis != SunPackedAxis.TIME) {
                Logger.error("PackedLayer") {
                    "$id: Cannot process non time packed products"
                }

                return
            }
            val map = map ?: return

            pushSupport.doUpdate(map)

            // Rendering after each update lets time changes redraw with tiles already loaded;
            // isSameRender skips the adapter call when nothing visible changed.
            render(currentTiles)
        } else {
            Logger.debug("PackedLayer") {
                "$id: Skipping update due to source ready ${source.isReady} or layer active $isActive"
            }
        }
    }

    /**
     * Prefetching needs a ready source, an active layer and an attached map.
     */
    override fun prefetch() {

        if (source.isReady && isActive) {

            if (source.axis != SunPackedAxis.TIME) {
                Logger.error("PackedLayer") {
                    "Cannot process non time packed products"
                }
            }

            val map = map ?: return

            pushSupport.prefetch(map)
        }
    }

    /**
     * Converts the screen point to a geographic point, finds the rendered tile containing it and
     * reads that pixel at the display time; any missing piece gives NaN. The callback runs
     * synchronously, so the returned EmptyDisposable has nothing to cancel.
     */
    public fun inspect(point: Point, callback: (Double) -> Unit): Disposable {

        val geoPoint = map?.convertToGeo(point)
        val tile = if (geoPoint != null) currentTiles.findTileContaining(geoPoint) else null
        val product = source.findProduct(productKey)
        val displayTime = displayTime

        val result = if (geoPoint != null && tile != null && product != null && displayTime != null) {
            // The pixel index comes from the geographic point, the tile's zoom and its pixel
            // width.
            val pixelIndex = TiledGridSource.calculatePixelIndex(geoPoint, tile.z, tile.size.width.toInt())
            if (tweeningEnabled) {
                tweenInspect(tile, displayTime, pixelIndex, product)
            } else {
                // Without tweening, the value comes from the latest frame at or before
                // displayTime, and NaN when no such frame exists.
                floatBeforeOrAt(tile, displayTime, pixelIndex, product)?.first ?: Double.NaN
            }
        } else {
            Double.NaN
        }

        callback(result)

        return EmptyDisposable
    }

    /**
     * Retrying needs an attached map; without one nothing happens.
     */
    override fun retry() {

        val map = map ?: return

        pushSupport.retry(map)
    }

    /**
     * Compute the extrema of [tiles] given [time] and [product]. Note that this method
     * will call [CoroutineContext.ensureActive].
     */
    private suspend fun computeViewportExtrema(
        tiles: Set<DataTile<SunPackedData>>,
        time: Instant,
        product: SunPackedProduct,
        tweenEnabled: Boolean
    ): DoubleRange? {

        // Starting at the infinities means NaN pixels, which fail both comparisons, are ignored;
        // with no tiles or only NaN values min stays above max and the result is null.
        var min = Double.POSITIVE_INFINITY
        var max = Double.NEGATIVE_INFINITY

        // Checking for cancellation once per tile lets a disposed request stop between tiles
        // rather than after the whole scan.
        tiles.forEach { tile ->
            coroutineContext.ensureActive()

            // Every pixel index of the tile is visited; a 256 by 256 tile gives indexes 0 to
            // 65535.
            repeat(tile.size.let { it.width * it.height }.toInt()) { pixelIndex ->
                val value =
                    if (tweenEnabled) {
                        tweenInspect(tile, time, pixelIndex, product)
                    } else {
                        floatBeforeOrAt(tile, time, pixelIndex, product)?.first ?: Double.NaN
                    }

                if (value < min) {
                    min = value
                }
                if (value > max) {
                    max = value
                }
            }
        }

        return if (min <= max) DoubleRange(min, max) else null
    }

    /**
     * Gets the float value for the packed data at the latest time before or exactly at the given time,
     * with the packed format applied.
     */
    private fun floatBeforeOrAt(tile: DataTile<SunPackedData>, time: Instant, pixelIndex: Int, product: SunPackedProduct): Pair<Double, Instant>? {

        // Tiles without data give null, so callers treat them as having no value.
        val tileData = tile.data

        if (tileData == null) {
            return null
        }

        val previousTime = tileData.timeBefore(time)

        return previousTime?.let {
            // Radar products in packed units are decoded with radarFloatAt, all others with
            // floatAt, both at the frame time chosen by timeBefore.
            val value = (if(product.units == RadarUnit.PACKED) tileData.radarFloatAt(pixelIndex, product.packedFormat, previousTime) else tileData.floatAt(pixelIndex, product.packedFormat, previousTime)).toDouble()

            value to it
        }
    }

    /**
     * Gets the float value for the packed data, but only after or exactly at the given time.
     */
    private fun floatAfterOrAt(tile: DataTile<SunPackedData>, time: Instant, pixelIndex: Int, product: SunPackedProduct): Pair<Double, Instant>? {

        val tileData = tile.data

        if (tileData == null) {
            return null
        }

        // Picks the earliest non-null frame time at or after the requested time; with frames at
        // 10:00, 10:05 and 10:10 and time 10:03 it picks 10:05.
        val nextTime = tileData.times
            .asSequence()
            .filterNotNull()
            .filter { it >= time }
            .minOrNull()

        return nextTime?.let {

            val value =  (if(product.units == RadarUnit.PACKED) tileData.radarFloatAt(pixelIndex, product.packedFormat, nextTime) else tileData.floatAt(pixelIndex, product.packedFormat, nextTime)).toDouble()

            value to it
        }
    }

    /**
     * Gets the value at [pixelIndex] for [time], interpolating between the frames before and after it.
     */
    private fun tweenInspect(tile: DataTile<SunPackedData>, time: Instant, pixelIndex: Int, product: SunPackedProduct): Double {

        // Without an earlier frame there is nothing to interpolate from, so the pixel counts as
        // NaN.
        val before = floatBeforeOrAt(tile, time, pixelIndex, product) ?: return Double.NaN

        // An exact frame match needs no interpolation.
        if (before.second == time) {
            return before.first
        }

        val after = floatAfterOrAt(tile, time, pixelIndex, product)

        // Without a later frame, or with NaN there, the earlier value is held rather than
        // interpolated.
        if (after == null || after.first.isNaN()) {
            return before.first
        }

        // The earlier frame is strictly before the time and the later one at or after it, so the
        // gap is never zero; with frames at 10:00 and 10:10 and time 10:04 the fraction is 0.4.
        val fraction = (time - before.second) / (after.second - before.second)

        // With before 123, after 245 and fraction 0.4, the remainders 23 and 45 interpolate to
        // 31.8 and the closer frame is 123, giving 100 + 31.8 = 131.8.
        return if (product.units == RadarUnit.PACKED) {
            // Only the last two digits are interpolated; the hundreds come from the closer frame.
            val remainder = lerp((before.first.toInt() % 100).toDouble(), (after.first.toInt() % 100).toDouble(), fraction)
            // A fraction of exactly 0.5 takes the hundreds from the earlier frame.
            val closer = if (fraction > 0.5) after.first else before.first

            closer.toInt() / 100 * 100.0 + remainder
        } else {
            // Other units are interpolated linearly over the whole value.
            lerp(before.first, after.first, fraction)
        }
    }

    /** Subscription that starts idle loads while [idleHandlingEnabled] is true. */
    private var idleLoadDisposable: Disposable = EmptyDisposable
        set(value) {
            // Each assignment disposes the previous subscription, so replacing it stops the old
            // idle-state listening.
            field.dispose()
            field = value
        }

    /** Progress for [idleLoadDisposable]. */
    private var idleLoadProgress: Disposable = EmptyDisposable
        set(value) {
            // Each assignment disposes the previous idle load, which cancels its job and in turn
            // its preload fetch.
            field.dispose()
            field = value
        }

    /** Most recent render. */
    private var lastRender = RenderData(emptySet(), null, false)
        set(value) {
            // The previous render's tiles are released here; the new RenderData already retained
            // its own tiles in its init block.
            field.release()
            field = value
        }

    /**
     * Tile selection is handed to the map's down-sampling provider with downSampleFactor; with no
     * map attached it returns no tiles, so the fetch has nothing to load.
     */
    private val tileProvider: (
        bounds: GeoBounds, z: Int,
        zoomRange: IntRange,
        tileSize: Size,
        tileScheme: TileScheme,
        emptyTile: (tx: Int, ty: Int, tz: Int, tileSize: Size) -> DataTile<SunPackedData>
    ) -> List<DataTile<SunPackedData>> = { bounds, z, zoomRange, tileSize, tileScheme, emptyTile ->
        map?.provideTilesWithDownSample(downSampleFactor, bounds, z, zoomRange, tileSize, tileScheme, emptyTile) ?: emptyList()
    }

    /**
     * On every source change the sorted packed times are rebuilt, the adapter is reinitialized,
     * the display time is reset and a forced update runs, in that order, so the update sees the
     * new times.
     */
    init {
        disposables += source.changed.subscribe {
            packedTimes = source.packedTimes.filterNotNull().sorted()
            processSourceReady()
            resetDisplayTime()
            update(true)
        }

        // A source that is ready at construction gets its times and adapter set up immediately,
        // without an update.
        if (source.isReady) {
            packedTimes = source.packedTimes.filterNotNull().sorted()
            processSourceReady()
        }

        // A forced update picks up a new strategy, since shouldFetchSingleFrame depends on it.
        disposables += fetchStrategyChanged.subscribe {
            update(true)
        }
    }

    /**
     * Create an event source that returns true whenever it's appropriate to do an idle load.
     */
    private fun MapViewport.idleHandlingEnabled(): EventSource<Boolean> {

        // Re-evaluates on any animator start or stop, strategy change, source readiness, opacity
        // change or region-range change, plus once at subscription; uniqueUntilChanged passes only
        // real transitions.
        return merge<Any>(
            animator.started,
            animator.stopped,
            fetchStrategyChanged,
            source.ready,
            effectiveOpacityChanged,
            isRegionInRangeChanged
        )
            .startWith(Unit)
            .map {

                // Idle loading applies only when the animation is stopped, the source is ready,
                // the strategy is IDLE, the layer is visible and its region is in range.
                !animator.isPlaying &&
                    source.isReady &&
                    fetchStrategy == PackedFetchStrategy.IDLE &&
                    effectiveOpacity > 0.0 &&
                    isRegionInRange
            }
            .uniqueUntilChanged()
    }

    /**
     * Preloads for the current time and suspends until the fetch stops being pending; the finally
     * block disposes the fetch whether the job completes or is cancelled.
     */
    private fun MapViewport.idleLoad(): Disposable {

        val job = scope.launch {

            val disposable = DisposableReference()

            try {
                suspendCancellableCoroutine<Unit> { continuation ->

                    val fetch = pushSupportDelegate.preload(this@idleLoad, currentTime, null, null) { progress ->

                        if (!progress.isPending) {
                            continuation.resume(Unit)
                        }
                    }

                    // The fetch is stored in the reference so the finally block can dispose it.
                    disposable.setReference(fetch ?: EmptyDisposable)

                    // Covers the cases where no fetch was started or it was already complete when
                    // returned.
                    if (fetch == null || !fetch.isPending) {
                        continuation.resume(Unit)
                    }
                }
            } finally {
                disposable.dispose()
            }
        }

        // Cancelling the job runs the finally block, which disposes the in-flight preload.
        return SimpleDisposable {

            job.cancel()
        }
    }

    /**
     * switchMap drops map idle tracking when idle handling turns off; each true value starts a new
     * idle load, replacing and cancelling the previous one, and each false value cancels it.
     */
    private fun MapViewport.listenForIdleLoad() {

        if (isActive) {
            idleLoadDisposable = idleHandlingEnabled()
                .switchMap { idleEnabled ->

                    if (idleEnabled) {
                        mapIdleChange()
                    } else {
                        eventSourceOf(false)
                    }
                }
                .subscribe { idleLoadEnabled ->

                    idleLoadProgress = if (idleLoadEnabled) idleLoad() else EmptyDisposable
                }
        } else {
            // An inactive layer clears both subscriptions, disposing any running idle load.
            EmptyDisposable.let {

                idleLoadDisposable = it
                idleLoadProgress = it
            }
        }
    }

    /**
     * Create an event source that returns the current idle state after the map is loaded or moved.
     */
    private fun MapViewport.mapIdleChange(): EventSource<Boolean> {

        // Emits the idle state on each loading, loaded, move start and move end event and once at
        // subscription; repeated true values are not filtered.
        return merge(loading, loaded, movedStarted, moveEnded)
            .startWith(Unit)
            .map { !isLoading && !isMoving }
    }

    /**
     * True if every tile only holds a single frame whose time differs from [tweenTime].
     */
    private fun missingDataForTween(progress: FetchProgress<List<DataTile<SunPackedData>>>, tweenTime: Instant): Boolean {

        // A tile counts as missing tween data only when it holds exactly one frame and that frame
        // is not the tween time; tiles without data have no times and count as not missing.
        fun time(tile: DataTile<SunPackedData>): List<Instant?>? {

            return tile.data?.times
        }

        fun timeData(tile: DataTile<SunPackedData>): List<Instant> {

            return time(tile)?.filterNotNull() ?: emptyList()
        }

        fun isMissing(tile: DataTile<SunPackedData>): Boolean {

            return timeData(tile).let {

                it.size == 1 && it.first() != tweenTime
            }
        }

        // An empty result list also returns true, because all holds vacuously.
        return progress.result.all { isMissing(it) }
    }

    /**
     * Builds a Tileset from the source's zoom range, tile size, scheme and bounds and initializes
     * the adapter with it; nothing happens if the product is not found or no adapter is set.
     */
    private fun processSourceReady() {
        val product = source.findProduct(productKey)

        if (product != null) {
            val tileSet = Tileset(
                zoomRange = source.zoomRange,
                tileSize = source.tileSize,
                tileScheme = source.tileScheme,
                maximumBounds = source.maximumBounds
            )
            adapter?.initialize(product, tileSet)
        }
    }

    /**
     * Render [tiles] and dispose previous data (no longer needed).
     */
    private fun render(tiles: Set<DataTile<SunPackedData>>) {
        // The tween time is used only while tweening; the comparison time is the tween time when
        // available, otherwise the display time.
        val tweenTime =
            if (tweeningEnabled) {
                this.map?.animator?.tweenTime
            } else {
                null
            }
        val time = tweenTime ?: this.displayTime
        val newRender = RenderData(tiles, time, tweeningEnabled)

        // An unchanged render releases the new RenderData's retain and keeps the previous one.
        if (!newRender.isSameRender(lastRender)) {
            lastRender = newRender
            // The adapter receives the display time and the tween time separately, even when the
            // tween time was used for the comparison.
            adapter?.render(tiles, displayTime, tweenTime)
            triggerRefreshed()
        } else {
            newRender.release()
        }
    }

    /**
     * True if fetches should only access a single time.
     */
    internal val shouldFetchSingleFrame: Boolean
        get() {

            // With a stopped animator, IDLE strategy gives true; ALWAYS or a playing animator
            // gives false.
            val animatorPlaying = map?.animator?.isPlaying == true

            return fetchStrategy != PackedFetchStrategy.ALWAYS && !animatorPlaying
        }

    /**
     * These are the last render's tiles, with no extra retain; callers that keep them beyond the
     * current call retain them first.
     */
    private val currentTiles: Set<DataTile<SunPackedData>>
        get() = lastRender.tiles

    /**
     * @property tiles [DataTile] instances being rendered.
     * @property time [Instant] associated with the data.
     * @property tweened True if the tiles have been tweened.
     */
    internal class RenderData(
        internal val tiles: Set<DataTile<SunPackedData>>,
        private val time: Instant?,
        private val tweened: Boolean
    ) {

        /**
         * Construction takes a retain on every tile, which release balances when the render is
         * replaced or discarded.
         */
        init {

            tiles.retain()
        }

        /** Computes the timestamps associated with each [tiles] entry. */
        private val tilesTimes by lazy(LazyThreadSafetyMode.NONE) {

            // Computed on first comparison and not thread-safe; a null time yields an empty set,
            // so renders without a time compare equal on tiles.
            when(time) {
                null -> emptySet()
                else -> tiles.map {
                    // Tweened renders compare all frame times per tile; otherwise only the frame
                    // chosen for the render time counts.
                    if(tweened){
                        it to  it.data?.times
                    }
                    else {
                        it to it.data?.timeBefore(time)
                    }
                }.toSet()
            }
        }

        /** True if this render instance is the same as [other]. */
        internal fun isSameRender(other: RenderData): Boolean {

            // Tweened renders must also share the same time; non-tweened renders compare only the
            // chosen frames, so a new display time that selects the same frames is treated as the
            // same render.
            return tweened == other.tweened && (!tweened || time == other.time) && this.tilesTimes == other.tilesTimes
        }

        /**
         * Balances the retain taken in init; each RenderData is released once, either by the
         * lastRender setter or by render when it is skipped.
         */
        internal fun release() {

            tiles.release()
        }
    }
}
