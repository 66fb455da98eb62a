/*
 * Draws a grid data source on a map by handing all fetching and drawing to a data binder, which is
 * rebuilt each time a render adapter is assigned. Changes to the main source or the optional
 * palette source pass the new time sequence to the binder, reset the display time and force an
 * update. The update then checks that both sources are ready and binds the display, preload and
 * end times. Once attached, tween frame events from the map go to the binder while tweening is on,
 * and the binder's loading and failure reports feed the layer's own loading and failure state.
 * `dataBinder` is shared by these paths and is replaced whole, while `adapterReference` carries
 * activation over to whichever binder is current.
 */
package com.weather.pangea.layer.grid

import com.weather.pangea.core.ActivatableReference
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Point
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.Severity
import com.weather.pangea.core.Size
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.eventSourceOf
import com.weather.pangea.core.nextId
import com.weather.pangea.core.startWith
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Temporal
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.EmptyLayerDataBinder
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerDataBinder
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.PushDataBinder
import com.weather.pangea.layer.TweeningPushLayerDelegate
import com.weather.pangea.layer.currentSequence
import com.weather.pangea.layer.earliestTime
import com.weather.pangea.layer.lastestTime
import com.weather.pangea.layer.logText
import com.weather.pangea.layer.provideTilesWithDownSample
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import com.weather.pangea.source.grid.GridSource
import com.weather.pangea.source.grid.TiledGridFetchOptions
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.visual.GridStyle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Primary constructor, which every secondary constructor calls. `downSampleFactor` is passed to
 * the map's tile provider. `paletteSource` adds a second grid whose readiness also gates updates
 * and whose sequence becomes the binder's secondary sequence. `coroutineContext` is used only by
 * the push binder built in bindAdapter.
 */
public class GridLayer<StyleT : GridStyle>(
    public val source: GridSource,
    style: StyleT,
    public val downSampleFactor: Int = 0,
    blendingEnabled: Boolean = true,
    filter: List<DoubleRange> = emptyList(),
    id: String = nextId("grid-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    isAnimate: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP,
    public val paletteSource: GridSource? = null,
    tweeningEnabled: Boolean = false,
    coroutineContext: CoroutineContext = Dispatchers.Main
) : Layer(
    id,
    opacity,
    zoomRange,
    timeRange,
    slidingEnabled,
    isAnimate,
    fadeIn,
    fadeOut,
    slot
) {

    /**
     * Positional form with no down sampling and isAnimate set to true; fades, slot, palette,
     * tweening and coroutine context take the primary defaults.
     */
    public constructor(
        source: GridSource,
        style: StyleT,
        blendingEnabled: Boolean,
        filter: List<DoubleRange>,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean
    ) : this(source, style, 0, blendingEnabled, filter, id, opacity, zoomRange, timeRange, slidingEnabled, true)

    /**
     * Like the form above but with isAnimate given; fades are null and the slot is TOP.
     */
    public constructor(
        source: GridSource,
        style: StyleT,
        blendingEnabled: Boolean,
        filter: List<DoubleRange>,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        isAnimate: Boolean
    ) : this(
        source, style, 0, blendingEnabled, filter, id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate,
        null, null, LayerSlot.TOP
    )

    /**
     * Adds fades and slot; this form has no palette source, leaves tweening off and uses the
     * default coroutine context.
     */
    public constructor(
        source: GridSource,
        style: StyleT,
        blendingEnabled: Boolean,
        filter: List<DoubleRange>,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        isAnimate: Boolean,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
        slot: LayerSlot
    ) : this(
        source, style, 0, blendingEnabled, filter, id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate,
        fadeIn, fadeOut, slot, null, false
    )

    /**
     * Unpacks the options one by one; a null options id is replaced by a freshly generated one,
     * and the coroutine context stays at Dispatchers.Main.
     */
    public constructor(source: GridSource, style: StyleT, options: GridLayerOptions) : this(
        source,
        style,
        options.downSampleFactor,
        options.blendingEnabled,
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
        options.paletteSource,
        options.tweeningEnabled
    )

    /**
     * Naming isAnimate makes the call resolve to the primary constructor rather than to this one,
     * so every other argument takes its default.
     */
    public constructor(source: GridSource, style: StyleT) : this(source, style, isAnimate = true)

    /**
     * Backing event source for style; `styleChanged` below exposes it read-only.
     */
    private val styleSource: TriggerableEventSource<StyleT> = createEventSource()
    /**
     * Assigning style goes through the delegate, which publishes the value on styleChanged.
     */
    public var style: StyleT by styleSource.event(style)

    /**
     * Holds the subscriptions made in init to source, palette and tweening changes; they are
     * released together in dispose.
     */
    private var disposables = CompositeDisposable()

    /**
     * Subscription to the map's tween frames; attach disposes and replaces it, so attaching again
     * leaves only one subscription.
     */
    private var tweenFrameDisposable: Disposable = EmptyDisposable

    /**
     * Subscription to the current binder's loading events; bindAdapter disposes it before
     * subscribing to the new binder.
     */
    private var loadingDisposable: Disposable = EmptyDisposable

    private val blendingEnabledSource: TriggerableEventSource<Boolean> = createEventSource()
    /**
     * Read by the push binder's fetch at fetch time, so a change applies to the next fetch.
     */
    public var blendingEnabled: Boolean by blendingEnabledSource.event(blendingEnabled)

    @Deprecated("Use blendingEnabled instead")
    public var blendingEanbled: Boolean
        get() = blendingEnabled
        set(value) {
            // Forwards to blendingEnabled, so writes through this name fire the same change
            // events.
            blendingEnabled = value
        }

    private val filterSource: TriggerableEventSource<List<DoubleRange>> = createEventSource()
    /**
     * Assigning a filter publishes it through filterChanged.
     */
    public var filter: List<DoubleRange> by filterSource.event(filter)

    @ExperimentalPangeaApi
    @Deprecated("experimentalRender is deprecated")
    public var experimentalRender: Boolean = false

    private val tweeningEnabledSource: TriggerableEventSource<Boolean> = createEventSource()
    /**
     * A change forces a full update (see init), switches the tween frame source in attach, and
     * decides whether the push delegate passes end times and tween time.
     */
    public var tweeningEnabled: Boolean by tweeningEnabledSource.event(tweeningEnabled)

    /**
     * Starts as an empty binder until an adapter is set. Updates, prefetches, retries and tween
     * frames all go to whichever binder is stored here at the time.
     */
    private var dataBinder: LayerDataBinder = EmptyLayerDataBinder()
    /**
     * Passes activate, deactivate and dispose on to the referenced binder. It starts on the
     * initial empty binder and is pointed at each new binder in bindAdapter.
     */
    private val adapterReference: ActivatableReference = ActivatableReference().apply {
        setReference(dataBinder)
    }
    /**
     * Whenever the delegate reports a change, including a change to null, bindAdapter builds a
     * matching binder. Null or an unknown adapter type gives an empty binder.
     */
    @InternalPangeaApi
    override var adapter: GridAdapter<StyleT>? by PropertyDelegates.onChanged(null) { adapter: GridAdapter<StyleT>? ->
        bindAdapter(this, coroutineContext, id, adapter)
    }

    /**
     * Assigned once in init from the main and palette sources.
     */
    override val sources: List<Source>

    init {
        // setOfNotNull drops a null palette and merges a palette that equals the main source, so
        // the list holds one or two entries.
        sources = setOfNotNull(source, paletteSource).toList()
        // Each source change refreshes the binder's sequence and forces an update.
        val sourceDisposable = source.changed.subscribe { onSourceChanged(it) }
        disposables += sourceDisposable
        // Only subscribed when a palette source is given.
        paletteSource?.let {
            disposables += it.changed.subscribe {
                onPaletteSourceChanged(it)
            }
        }
        // Toggling tweening in either direction forces an update.
        disposables += tweeningEnabledChanged.subscribe {
            onTweeningEnabledChanged(it)
        }
    }

    /**
     * The new value is ignored; a forced update makes the binder read the end times again, and
     * those depend on the flag.
     */
    private fun onTweeningEnabledChanged(enabled: Boolean) {
        update(true)
    }

    /**
     * When tweening is on, frames come from the playhead's frameTweened events. When it is off,
     * switchMap moves to eventSourceOf(Unit) instead. startWith sends the current flag at once, so
     * the right source is chosen on attach.
     */
    override fun attach(map: MapViewport) {
        super.attach(map)
        tweenFrameDisposable.dispose()
        tweenFrameDisposable = tweeningEnabledChanged.startWith(tweeningEnabled).switchMap {
            map.tweenFrameSource(it)
        }.subscribe {
            onFrameTweened()
        }
    }

    /**
     * The layer activates first, then the binder; deactivate runs in the reverse order.
     */
    override fun activate() {
        super.activate()
        adapterReference.activate()
    }

    override fun deactivate() {
        adapterReference.deactivate()
        super.deactivate()
    }

    /**
     * Subscriptions stop first, so no source events reach the binder during teardown. Setting
     * adapter to null then runs bindAdapter again. Completing the event sources ends their
     * subscribers before the base class disposes.
     */
    override fun dispose() {
        disposables.dispose()
        tweenFrameDisposable.dispose()
        adapterReference.dispose()
        adapter?.dispose()
        adapter = null
        blendingEnabledSource.complete()
        tweeningEnabledSource.complete()
        styleSource.complete()
        filterSource.complete()
        super.dispose()
    }

    /**
     * Tween frames are ignored until the main source is ready.
     */
    private fun onFrameTweened() {
        if (source.isReady) {
            dataBinder.updateTween()
        }
    }

    /**
     * Returns early until the main source and any palette source are both ready. The times are
     * copied into locals so the log and the bind call use the same values.
     */
    public override fun doUpdate() {
        super.doUpdate()
        if (!source.isReady || paletteSource != null && !paletteSource.isReady) {
            writeLog(Severity.Debug) { "$id: Cannot process because source is not ready" }
            return
        }
        val displayTime = displayTime
        val preloadTime = preloadTime
        val preloading = isPreloading
        // The message is built only when Verbose logging is on, so the tileset lookups cost
        // nothing otherwise.
        writeLog(Severity.Verbose) {
            if (source is TiledGridSource) {
                val displayTileset = displayTime?.let { source.findTileset(it) }
                val preloadTileset = preloadTime?.let { source.findTileset(it) }
                val earliestTime = source.currentSequence?.times?.lastOrNull()?.earliestTime
                val lastestTime = source.currentSequence?.times?.firstOrNull()?.lastestTime
                if (preloading) {
                    "$id: Updating display to ${displayTileset?.time?.logText} for $displayTime and loading ${preloadTileset?.time?.logText} for $preloadTime sources time ranges are [$earliestTime, $lastestTime]"
                } else {
                    "$id: Updating display to ${displayTileset?.time?.logText} for $displayTime sources time ranges are [$earliestTime, $lastestTime]"
                }
            } else if (preloading) {
                "$id: Updating to display $displayTime and loading $preloadTime"
            } else {
                "$id: Updating to display $displayTime "
            }
        }
        // Display and preload times come from the locals; the end times are read from the layer
        // properties at call time.
        dataBinder.bind(
            displayTime, preloadTime, preloading, displayEndTime, preloadEndTime
        )
    }

    /**
     * Uses the same readiness gate as doUpdate but returns without logging.
     */
    override fun prefetch() {
        if (source.isReady) {
            if (paletteSource != null && !paletteSource.isReady) {
                return
            }
            dataBinder.prefetch(prefetchTime, prefetchEndTime)
        }
    }

    /**
     * Forwarded whether or not the sources are ready.
     */
    override fun retry() {
        dataBinder.retry()
    }

    /**
     * For a non-Temporal source, the log names no sequence.
     */
    private fun onSourceChanged(@Suppress("UNUSED_PARAMETER") event: Unit) {
        writeLog(Severity.Debug) {
            (source as? Temporal)?.let { temporalSource ->
                val sequence = temporalSource.currentSequence
                "$id: Source at runtime: ${sequence?.runtime} has times for ${
                    sequence?.times.orEmpty().joinToString {
                        "${it.logText} valid from ${it.validRange.start} to ${it.validRange.endInclusive}"
                    }
                }"
            } ?: "$id: Non temporal source updated"
        }
        // The binder must hold the new sequence before the forced update binds times against it.
        dataBinder.changeSequence(source.currentSequence)
        resetDisplayTime()
        update(true)
    }

    /**
     * Same steps as a main source change, but the palette sequence goes to the binder as its
     * secondary sequence.
     */
    private fun onPaletteSourceChanged(@Suppress("UNUSED_PARAMETER") event: Unit) {
        dataBinder.changeSecondarySequence(paletteSource?.currentSequence)
        resetDisplayTime()
        update(true)
    }

    /**
     * Read-only views of the event sources, so callers can subscribe but cannot trigger them.
     */
    public val styleChanged: EventSource<StyleT>
        get() = styleSource
    public val blendingEnabledChanged: EventSource<Boolean>
        get() = blendingEnabledSource
    public val filterChanged: EventSource<List<DoubleRange>>
        get() = filterSource
    public val tweeningEnabledChanged: EventSource<Boolean>
        get() = tweeningEnabledSource

    /**
     * Provides the tiles for the attached map, down sampled by [downSampleFactor].
     */
    // A tileset without a zoom range gives tiles at the requested zoom only.
    private fun createTileProvider() = { bounds: GeoBounds, resolution: Int, zoomRange: IntRange?, tileSize: Size, tileScheme: TileScheme, factory: (Int, Int, Int, Size) -> DataTile<FloatArray> ->
        map?.provideTilesWithDownSample(downSampleFactor,bounds, resolution, zoomRange ?: resolution..resolution, tileSize, tileScheme, factory) ?: emptyList()
    }

    /**
     * Turns the callback into a suspend call. With no adapter, the callback fires at once with
     * null and the coroutine resumes straight away. Cancelling disposes the pending request.
     */
    public suspend fun awaitCalculateViewportExtrema(): DoubleRange? = suspendCancellableCoroutine { continuation ->
        val disposable = calculateViewportExtrema(continuation::resume)
        continuation.invokeOnCancellation { disposable.dispose() }
    }

    /**
     * Returns the inspected value for [point] in the data.
     */
    public suspend fun awaitInspectWithPalette(point: Point): PaletteInspectionResult =
        suspendCancellableCoroutine { continuation ->
            val disposable = inspectWithPalette(point, continuation::resume)
            // Cancelling the coroutine disposes the pending palette inspection.
            continuation.invokeOnCancellation { disposable.dispose() }
        }

    /**
     * Returns the inspected value for [point] in the data.
     */
    public suspend fun awaitInspect(point: Point): Double = suspendCancellableCoroutine { continuation ->
        val disposable = inspect(point, continuation::resume)
        // Cancelling the coroutine disposes the pending inspection; with no adapter, the result is
        // NaN.
        continuation.invokeOnCancellation { disposable.dispose() }
    }

    /**
     * With no adapter, the callback runs synchronously with null and there is nothing to cancel.
     */
    public fun calculateViewportExtrema(callback: (DoubleRange?) -> Unit): Disposable {
        return adapter?.calculateViewportExtrema(callback) ?: run {
            callback(null)
            EmptyDisposable
        }
    }

    /**
     * With no adapter, both fields of the result are NaN.
     */
    public fun inspectWithPalette(point: Point, callback: (PaletteInspectionResult) -> Unit): Disposable =
         adapter?.inspectWithPalette(point, callback) ?: run {
            callback(PaletteInspectionResult(Double.NaN, Double.NaN))
            EmptyDisposable
        }

    /**
     * With no adapter, the callback gets NaN at once.
     */
    public fun inspect(point: Point, callback: (Double) -> Unit): Disposable {
        return adapter?.inspect(point, callback) ?: run {
            callback(Double.NaN)
            EmptyDisposable
        }
    }


    /**
     * The helpers take the layer as a parameter, so the binder closures in bindAdapter reach layer
     * state through it.
     */
    private companion object {
        /**
         * Writes [message] to every configured log writer when [severity] is enabled.
         */
        private inline fun writeLog(severity: Severity, message: () -> String) {
            // Inlined, so the message lambda is never allocated and only runs when the severity
            // passes the configured minimum.
            val config = PangeaLogConfig
            if (config.minSeverity <= severity) {
                val text = message()
                // Each line is tagged with the configured tag followed by GridLayer.
                val tag = "${config.tag}: GridLayer"
                for (writer in config.logWriterList) {
                    writer.log(severity, text, tag, null)
                }
            }
        }

        private fun onLoadingChanged(
            parent: GridLayer<*>,
            loading: Boolean
        ) {
            // Keeps the layer's loading state in step with the binder's loading events.
            parent.setLoadingState(loading)
        }

        /**
         * Chooses which events drive tween updates; when tweening is off, the playhead's frames
         * are no longer followed.
         */
        private fun MapViewport.tweenFrameSource(visible: Boolean): EventSource<*> =
            if (visible) {
                animator.playhead.frameTweened
            } else {
                eventSourceOf(Unit)
            }

        private fun handleAdapterFailure(parent: GridLayer<*>, failure: Any?) {
            // A null failure means the binder recovered, so any earlier failure is cleared.
            if (failure == null) {
                parent.clearFailure()
            } else {
                parent.markFailure(failure)
            }
        }


        /**
         * Builds the binder for the adapter and wires it into the layer. The order matters: the
         * binder is stored, given its sequences, made the activation target, and only then
         * updated.
         */
        private fun bindAdapter(
            layer: GridLayer<*>,
            context: CoroutineContext,
            id: String,
            adapter: GridAdapter<*>?
        ) {
            // The main source is used as a tiled source in both adapter branches.
            val source = layer.source as TiledGridSource
            val dataBinder = when (adapter) {
                is GridPullAdapter -> GridTiledPullDataBinder(adapter, source, layer.paletteSource as? TiledGridSource) {
                    layer.triggerRefreshed()
                }

                is GridPushAdapter -> {
                    // The delegate reads the layer's times and flags through getters, so every
                    // read reflects the current layer state, not a copy made here.
                    PushDataBinder(
                        adapter, object : TweeningPushLayerDelegate<FloatArray>() {
                            override fun findTileset(time: Instant) =
                                source.findTileset(time)

                            override fun fetch(
                                tiles: List<DataTile<FloatArray>>,
                                token: Any?,
                                preload: Boolean,
                                callback: ((FetchProgress<List<DataTile<FloatArray>>>) -> Unit)?
                            ) =
                                source.fetch(tiles, TiledGridFetchOptions(layer.blendingEnabled, preload, token),
                                    callback ?: { _ -> }
                                )

                            override val prefetchTime: Instant?
                                get() = layer.prefetchTime
                            // A new provider closure is created on each read; it returns no tiles
                            // while the layer has no map.
                            override val tileProvider
                                get() = layer.createTileProvider()
                            override val id = id
                            override val displayTime: Instant?
                                get() = layer.displayTime
                            override val preloadTime: Instant?
                                get() = layer.preloadTime
                            override val isPreloading: Boolean
                                get() = layer.isPreloading
                            // End times are passed only while tweening is on; otherwise they are
                            // null.
                            override val preloadEndTime: Instant?
                                get() = layer.preloadEndTime.takeIf { layer.tweeningEnabled }
                            override val displayEndTime: Instant?
                                get() = layer.displayEndTime.takeIf { layer.tweeningEnabled }
                            override val tag = "GridLayer"
                            override val timeSequence
                                get() = source.currentSequence
                            override val prefetchEndTime: Instant?
                                get() = layer.prefetchEndTime.takeIf { layer.tweeningEnabled }

                            // Gives the animator's tween time only when tweening is on and a
                            // display time exists.
                            override val tweenTime: Instant?
                                get() = if (layer.tweeningEnabled && displayTime != null) {
                                    layer.map?.animator?.tweenTime
                                } else {
                                    null
                                }
                        }, context,
                        { time: Instant? -> time?.let { source.findTileset(it) } },
                        {
                            // Binder failure reports go to the layer's failure state.
                            handleAdapterFailure(layer, it)
                        }
                    ) {
                        // Called by the push binder to trigger a layer refresh.
                        layer.triggerRefreshed()
                    }
                }

                else -> EmptyLayerDataBinder()
            }

            layer.dataBinder = dataBinder
            // Gives the new binder the current sequences straight away instead of waiting for the
            // next source change.
            layer.dataBinder.changeSequence(source.currentSequence)
            layer.paletteSource?.let {
                layer.dataBinder.changeSecondarySequence(it.currentSequence)
            }
            // Clears any loading flag left over from the previous binder.
            layer.setLoadingState(false)
            layer.adapterReference.setReference(layer.dataBinder)
            layer.loadingDisposable.dispose()
            // Only the newest binder's loading events reach the layer.
            layer.loadingDisposable = layer.dataBinder.isLoadingChanged.subscribe {
                onLoadingChanged(layer, it)
            }
            // An update with the new binder in place draws the current time.
            layer.update()

        }
    }
}
