/*
 * Connects a RasterSource to a data binder chosen by the type of the assigned adapter. A pull
 * adapter gets a TiledPullDataBinder, a push adapter gets a PushDataBinder whose delegate forwards
 * fetches and preloads to source.fetch, and any other value gets an empty binder. Each source
 * change hands the source's current sequence to the binder, resets the display time and forces an
 * update. doUpdate and prefetch pass the layer's times to the binder, but only once the source
 * reports ready. The visual settings are event-backed properties with validation, and each has its
 * own event source that dispose completes.
 */
package com.weather.pangea.layer.raster

import android.graphics.Bitmap
import com.weather.pangea.core.ActivatableReference
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.Severity
import com.weather.pangea.core.Size
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Temporal
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.EmptyLayerDataBinder
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerDataBinder
import com.weather.pangea.layer.LayerPushLayerDelegate
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.PullAdapter
import com.weather.pangea.layer.PushDataBinder
import com.weather.pangea.layer.TiledPullDataBinder
import com.weather.pangea.layer.currentSequence
import com.weather.pangea.layer.logText
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import com.weather.pangea.source.raster.RasterFetchOptions
import com.weather.pangea.source.raster.RasterSource
import com.weather.pangea.visual.Interpolation
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant

/**
 * A layer which executes a user provided adapter to display raster sourced data like color tiles
 */
public class RasterLayer(
    /**
     * The source of data for this layer
     */
    public val source: RasterSource,
    blendingEnabled: Boolean = true,
    id: String = nextId("raster-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    isAnimate: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP,
    brightness: DoubleRange = DEFAULT_BRIGHTNESS,
    contrast: Double = 0.0,
    elevation: Distance = DEFAULT_ELEVATION,
    hue: Double = 0.0,
    interpolation: Interpolation = Interpolation.LINEAR,
    saturation: Double = 0.0,
    coroutineContext: CoroutineContext = Dispatchers.Main
) : Layer(id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate, fadeIn, fadeOut, slot) {
    /**
     * Holds the subscription to source.changed, made in init; dispose releases it first so no
     * source change reaches a binder after teardown begins.
     */
    private var sourceDisposable: Disposable = EmptyDisposable

    /**
     * Starts as an empty binder so retry, bind and prefetch always have a target; the adapter
     * setter replaces it on every assignment.
     */
    private var dataBinder: LayerDataBinder = EmptyLayerDataBinder()

    /**
     * Subscription to the current binder's loading changes, replaced whenever the adapter changes.
     */
    private var loadingDisposable: Disposable = EmptyDisposable
    /**
     * Created deactivated and pointed at the initial binder; activate and deactivate toggle it
     * together with the layer, and the adapter setter repoints it at each new binder.
     */
    private val adapterReference = ActivatableReference().apply {
        deactivate()
        setReference(dataBinder)
    }

    /**
     * Each setting pairs a private event source with an event delegate that emits on it; the
     * matching xxxChanged getter exposes the same source as a read-only EventSource.
     */
    private val blendingEnabledSource = createEventSource<Boolean>()
    /**
     * Set whether the layer should blend with layers beneath it or not
     */
    public var blendingEnabled: Boolean by event(blendingEnabledSource, blendingEnabled)

    private val brightnessSource = createEventSource<DoubleRange>()
    /**
     * Set the brightness for the data if supported
     *
     * Values must be in the range of 0 to 1 and the range must be increasing
     *
     * Defaults to [DEFAULT_BRIGHTNESS]
     */
    public var brightness: DoubleRange by event(brightnessSource, brightness) {
        // Both checks run on assignment, and a failing require throws IllegalArgumentException.
        // For example, 0.2..0.8 passes, -0.1..0.5 fails the bounds check, and 0.8..0.2 passes the
        // bounds check but fails the increasing check.
        require(it.start >= 0.0 && it.endInclusive <= 1.0) { "Invalid brightness, $it, values must be in the range of 0 to 1" }
        require(it.start <= it.endInclusive) { "Range, $it, must be an increasing range" }
    }

    private val contrastSource = createEventSource<Double>()
    /**
     * Set the contrast for the data if supported,
     *
     * Must be in the range of -1.0 to 1.0 where values less then 0 decrease the contrast while values above 0 will increase it.
     *
     * Defaults to 0.0 (no change)
     */
    public var contrast: Double by event(contrastSource, contrast) {
        // Accepts the closed range, so -1.0 and 1.0 pass and 1.5 throws IllegalArgumentException.
        require(it in -1.0..1.0) { "Invalid contrast, $it, values must be in the range of -1.0 to 1.0" }
    }

    private val elevationSource = createEventSource<Distance>()
    /**
     * The elevation of this layer for 3D mapping purposes, if supported
     */
    public var elevation: Distance by event(elevationSource, elevation)

    /**
     * Unlike contrast and saturation, hue has no validation block, so any Double is accepted.
     */
    private val hueSource = createEventSource<Double>()
    /**
     * Adjust the hue of this layer if supported
     */
    public var hue: Double by event(hueSource, hue)

    private val interpolationSource = createEventSource<Interpolation>()
    /**
     * The algorithm to use when interpolating the data
     */
    public var interpolation: Interpolation by event(interpolationSource, interpolation)

    private val saturationSource = createEventSource<Double>()
    /**
     * Adjust the color saturation for the data if supported
     *
     * Must be in the range of -1.0 to 1.0 where a value of -1 is completely desaturated and a value of 1.0 is completely saturated
     *
     * Defaults to 0.0 (no change)
     */
    public var saturation: Double by event(saturationSource, saturation) {
        // Same closed -1.0 to 1.0 check as contrast; -1.0 is allowed and -1.01 throws.
        require(it in -1.0..1.0) { "Invalid saturation, $it, values must be in the range of -1.0 to 1.0" }
    }

    /**
     * Notifies when the blending of the layer changes
     */
    public val blendingEnabledChanged: EventSource<Boolean>
        get() = blendingEnabledSource

    /**
     * Notifies when the brightness of the layer changes
     */
    public val brightnessChanged: EventSource<DoubleRange>
        get() = brightnessSource

    /**
     * Notifies when the contrast of the layer changes
     */
    public val contrastChanged: EventSource<Double>
        get() = contrastSource

    /**
     * Notifies when the elevation of the layer changes
     */
    public val elevationChanged: EventSource<Distance>
        get() = elevationSource

    /**
     * Notifies when the hue of the layer changes
     */
    public val hueChanged: EventSource<Double>
        get() = hueSource

    /**
     * Notifies when the interpolation of the layer changes
     */
    public val interpolationChanged: EventSource<Interpolation>
        get() = interpolationSource

    /**
     * Notifies when the saturation of the layer changes
     */
    public val saturationChanged: EventSource<Double>
        get() = saturationSource

    // Calculates the tiles covering the given bounds on the current map, if any
    // No tile scheme given: WMTS, calculateTiles' default.
    private val tileProvider: (GeoBounds, Int, IntRange, Size, TileScheme?, (Int, Int, Int, Size) -> DataTile<Bitmap>) -> List<DataTile<Bitmap>> =
        { bounds, zoom, zoomRange, tileSize, tileScheme, factory ->
            map?.let { viewport ->
                viewport.calculateTiles(viewport.region.copy(bounds, zoom.toDouble()), zoomRange, tileSize, tileScheme ?: TileScheme.WMTS, factory)
            } ?: emptyList()
        }

    /**
     * Use this to provide your data fetching logic
     */
    @InternalPangeaApi
    override var adapter: RasterAdapter? by PropertyDelegates.onChanged(null) { newAdapter ->
        val binder: LayerDataBinder = when (newAdapter) {
            is PullAdapter -> TiledPullDataBinder(newAdapter, source)
            is RasterPushAdapter -> PushDataBinder(
                newAdapter,
                object : LayerPushLayerDelegate<List<DataTile<Bitmap>>> {
                    // These are getters that read the layer on each access, so the push binder
                    // always sees the current id, times and preloading flag.
                    override val id get() = this@RasterLayer.id
                    override val tag get() = "RasterLayer"
                    override val displayTime get() = this@RasterLayer.displayTime
                    override val prefetchTime get() = this@RasterLayer.prefetchTime
                    override val preloadTime get() = this@RasterLayer.preloadTime
                    override val isPreloading get() = this@RasterLayer.isPreloading

                    // Fetches for the visible viewport. The zoom level is truncated to an Int, so
                    // 5.7 requests zoom 5. blendingEnabled is read at call time, and false marks
                    // this as a normal fetch rather than a preload.
                    override fun fetch(
                        viewport: MapViewport,
                        time: Instant,
                        endTime: Instant?,
                        token: Any?,
                        callback: (FetchProgress<List<DataTile<Bitmap>>>) -> Unit
                    ): FetchProgress<List<DataTile<Bitmap>>>? {
                        return this@RasterLayer.source.fetch(
                            viewport.bounds,
                            viewport.zoomLevel.toInt(),
                            RasterFetchOptions(blendingEnabled, false, token, time, this@RasterLayer.tileProvider),
                            callback
                        )
                    }

                    // Same request as fetch, except that true is passed in the options to mark a
                    // preload.
                    override fun preload(
                        viewport: MapViewport,
                        time: Instant,
                        endTime: Instant?,
                        token: Any?,
                        callback: ((FetchProgress<List<DataTile<Bitmap>>>) -> Unit)?
                    ): FetchProgress<List<DataTile<Bitmap>>>? {
                        // The callback is optional here, but source.fetch takes a non-null one, so
                        // a no-op lambda stands in when none is given.
                        return this@RasterLayer.source.fetch(
                            viewport.bounds,
                            viewport.zoomLevel.toInt(),
                            RasterFetchOptions(blendingEnabled, true, token, time, this@RasterLayer.tileProvider),
                            callback ?: {}
                        )
                    }
                },
                coroutineContext,
                { time -> if (time != null) source.findTileset(time) else null },
                { failure -> if (failure == null) clearFailure() else markFailure(failure) },
                ::triggerRefreshed
            )
            else -> EmptyLayerDataBinder()
        }
        // The new binder is stored first so the steps below and later calls all use it. It
        // receives the source's current sequence right away rather than waiting for the next
        // source change.
        dataBinder = binder
        binder.changeSequence(source.currentSequence)
        // Loading is reset to false because the new binder reports its loading state only through
        // the subscription made below.
        setLoadingState(false)
        adapterReference.setReference(dataBinder)
        // The old subscription is disposed before the new one is made, so the previous binder's
        // loading events stop driving this layer's loading state.
        loadingDisposable.dispose()
        loadingDisposable = dataBinder.isLoadingChanged.subscribe { setLoadingState(it) }
        // Failures reported by the adapter map onto the layer: null clears the failure and
        // anything else marks it. No listener is attached when the new adapter is null.
        newAdapter?.attachFailureListener { failure ->
            if (failure == null) clearFailure() else markFailure(failure)
        }
        // Re-runs the update so the new binder binds the current times straight away.
        update()
    }

    /**
     * Fixed at construction; the layer reports only the one source it was built with.
     */
    override val sources: List<Source> = listOf(source)

    init {
        // Handles source changes in a set order: optional debug log, then the new sequence to the
        // binder, a display-time reset, and a forced update.
        sourceDisposable = source.changed.subscribe {
            val config = PangeaLogConfig
            // The message is built only when Debug is enabled. For a Temporal source it lists each
            // time with its validity range.
            if (config.minSeverity <= Severity.Debug) {
                val message = if (source is Temporal) {
                    val times = source.currentSequence?.times.orEmpty().joinToString {
                        "${it.logText} valid from ${it.validRange.start} to ${it.validRange.endInclusive}"
                    }
                    "$id: Source at runtime: ${source.currentSequence?.runtime} has times for $times"
                } else {
                    "$id: Non temporal source updated"
                }
                val logTag = "${config.tag}: RasterLayer"
                for (writer in config.logWriterList) {
                    writer.log(Severity.Debug, message, logTag, null)
                }
            }
            // The sequence must reach the binder before the display time is reset and update(true)
            // runs, so the forced update binds against the new sequence.
            dataBinder.changeSequence(source.currentSequence)
            resetDisplayTime()
            update(true)
        }
    }

    /**
     * Overload without the newer parameters; it delegates with isAnimate set to true.
     */
    public constructor(
        source: RasterSource,
        blendingEnabled: Boolean,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean
    ) : this(source, blendingEnabled, id, opacity, zoomRange, timeRange, slidingEnabled, true)

    /**
     * The named slot argument makes this call resolve to the primary constructor rather than back
     * to this same eight-argument overload.
     */
    public constructor(
        source: RasterSource,
        blendingEnabled: Boolean,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        isAnimate: Boolean
    ) : this(source, blendingEnabled, id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate, slot = LayerSlot.TOP)

    /**
     * The named saturation argument likewise selects the primary constructor, leaving brightness,
     * contrast, elevation, hue and interpolation at their defaults.
     */
    public constructor(
        source: RasterSource,
        blendingEnabled: Boolean,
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
        source, blendingEnabled, id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate, fadeIn, fadeOut, slot,
        saturation = 0.0
    )

    /**
     * Maps each option positionally onto the primary constructor; a null options id is replaced by
     * a freshly generated raster-layer id.
     */
    public constructor(source: RasterSource, options: RasterLayerOptions) : this(
        source,
        options.blendingEnabled,
        options.id ?: nextId("raster-layer"),
        options.opacity,
        options.zoomRange,
        options.timeRange,
        options.slidingEnabled,
        options.isAnimate,
        options.fadeIn,
        options.fadeOut,
        options.slot,
        options.brightness,
        options.contrast,
        options.elevation,
        options.hue,
        options.interpolation,
        options.saturation
    )

    /**
     * The named isAnimate argument keeps this one-argument call from resolving to itself, so every
     * other parameter takes its default.
     */
    public constructor(source: RasterSource) : this(source, isAnimate = true)

    /**
     * Retrying is left entirely to whichever binder the current adapter installed.
     */
    override fun retry() {
        return dataBinder.retry()
    }

    /**
     * The base layer is activated before the adapter reference; deactivate reverses the order.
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
     * Teardown order matters. The source subscription goes first, then the adapter reference and
     * adapter. Assigning null then runs the adapter setter, which swaps in an empty binder. The
     * event sources are completed so subscribers see the end of each stream, and the base dispose
     * runs last.
     */
    override fun dispose() {
        sourceDisposable.dispose()
        adapterReference.dispose()
        adapter?.dispose()
        adapter = null
        blendingEnabledSource.complete()
        brightnessSource.complete()
        contrastSource.complete()
        elevationSource.complete()
        hueSource.complete()
        interpolationSource.complete()
        saturationSource.complete()
        super.dispose()
    }

    /**
     * Does nothing beyond the base update while the source is not ready; that case is logged at
     * Debug and returns before binding.
     */
    public override fun doUpdate() {
        super.doUpdate()

        if (!source.isReady) {
            val config = PangeaLogConfig
            if (config.minSeverity <= Severity.Debug) {
                val logTag = "${config.tag}: RasterLayer"
                for (writer in config.logWriterList) {
                    writer.log(Severity.Debug, "Cannot process because source is not ready", logTag, null)
                }
            }
            return
        }

        // These snapshots feed only the verbose log message; the bind call below reads the
        // properties again.
        val currentId = id
        val displayText = displayTime
        val preloadText = preloadTime
        val isPreloaded = isPreloading

        val config = PangeaLogConfig
        if (config.minSeverity <= Severity.Verbose) {
            val message = if (isPreloaded) {
                "$currentId: Updating to display $displayText and loading $preloadText"
            } else {
                "$currentId: Updating to display $displayText "
            }
            val logTag = "${config.tag}: RasterLayer"
            for (writer in config.logWriterList) {
                writer.log(Severity.Verbose, message, logTag, null)
            }
        }

        // Hands the binder the time to display, the time to preload and whether preloading is
        // active.
        dataBinder.bind(displayTime, preloadTime, isPreloading)
    }

    /**
     * Like doUpdate, this skips work while the source is not ready, but without logging; otherwise
     * the binder fetches ahead for prefetchTime.
     */
    override fun prefetch() {
        if (!source.isReady) {
            return
        }
        dataBinder.prefetch(prefetchTime)
    }
}
