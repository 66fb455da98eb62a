package com.weather.pangea.layer.vector

import com.weather.pangea.core.Bounds
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.LogWriter
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Point
import com.weather.pangea.core.Severity
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.data.Feature
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.Source
import com.weather.pangea.source.vector.VectorSource
import kotlin.time.Instant
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

private const val TAG = "VectorLayer"

public class VectorLayer(
    public val source: VectorSource,
    style: String = "[]",
    id: String = nextId("vector-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP,
): Layer(id, opacity, zoomRange, timeRange, slidingEnabled, false, fadeIn = fadeIn, fadeOut = fadeOut, slot = slot) {

    /**
     * Alternate constructor for VectorLayer that uses a [VectorLayerOptions].
     *
     * @param source The source of data for this layer.
     * @param options The options to use to configure the layer.
     */
    @Suppress("unused")
    public constructor(
        source: VectorSource,
        options: VectorLayerOptions
    ) : this(source,
        options.style ?: "[]",
        options.id ?: nextId("vector-layer"),
        options.opacity,
        options.zoomRange,
        options.timeRange,
        options.slidingEnabled,
        options.fadeIn,
        options.fadeOut,
        options.slot,)

    /**
     * Constructor without fade ranges and slot.
     */
    @Suppress("unused")
    public constructor(
        source: VectorSource,
        style: String,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
    ) : this(source, style, id, opacity, zoomRange, timeRange, slidingEnabled, fadeOut = null)

    /**
     * Constructor without slot; the layer is placed in [LayerSlot.TOP].
     */
    @Suppress("unused")
    public constructor(
        source: VectorSource,
        style: String,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
    ) : this(source, style, id, opacity, zoomRange, timeRange, slidingEnabled, fadeIn, fadeOut, LayerSlot.TOP)

    private val styleSource = createEventSource<String>()
    public var style: String by event(styleSource, style)

    public val styleChanged: EventSource<String>
        get() = styleSource

    /**
     * Fixed at construction: the layer only ever reads from this one source.
     */
    override val sources: List<Source> = listOf(source)

    @InternalPangeaApi
    override var adapter: VectorAdapter? = null

    private var updateDisposables = CompositeDisposable()

    override fun attach(map: MapViewport) {
        super.attach(map)
        // Pushes the current visibility to the adapter on attach; doUpdate later sets it from
        // whether a display time exists.
        adapter?.setLayersVisibility(isVisible)
        // Any change in the source resets the display time and forces an update, so the adapter is
        // rebound to a fresh tileset.
        updateDisposables += source.changed.subscribe {
            resetDisplayTime()
            update(true)
        }
    }

    /**
     * Inspect point on map to get features.
     *
     * @param point The point to inspect.
     * @param callback The callback to call when the inspection is complete.
     * @return A [Disposable] that can be used to cancel the inspection.
     */
    @Suppress("unused")
    public fun inspect(point: Point, callback: (List<Feature>) -> Unit): Disposable =
        inspect(Bounds(point.x, point.y, point.x, point.y), callback)

    /**
     * Inspect bounds on map to get features.
     *
     * @param bounds The bounds to inspect.
     * @param callback The callback to call when the inspection is complete.
     * @return A [Disposable] that can be used to cancel the inspection.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    public fun inspect(
        bounds: Bounds,
        callback: (List<Feature>) -> Unit
    ): Disposable = adapter?.findVectors(bounds, callback) ?: run {
        // With no adapter, the callback runs synchronously with an empty list, and there is
        // nothing to cancel.
        callback(emptyList())
        EmptyDisposable
    }

    /**
     * Suspends the caller and inspects the point for features. The callback is invoked
     * either with feature list or as a cancellation handler.
     *
     * @param point The point to inspect.
     * @return The list of features
     */
    @Suppress("unused")
    public suspend fun awaitInspect(point: Point): List<Feature> =
        suspendCancellableCoroutine { continuation ->
            val disposable = inspect(point) { continuation.resume(it) }
            // With no adapter, resume has already happened here; disposing the empty handle on
            // cancellation does nothing.
            continuation.invokeOnCancellation { disposable.dispose() }
        }

    /**
     * Suspends the caller and inspects the bounds for features. The callback is invoked
     * either with feature list or as a cancellation handler.
     *
     * @param bounds The bounds to inspect.
     * @return The list of features
     */
    @Suppress("unused")
    public suspend fun awaitInspect(bounds: Bounds): List<Feature> =
        suspendCancellableCoroutine { continuation ->
            val disposable = inspect(bounds) { continuation.resume(it) }
            continuation.invokeOnCancellation { disposable.dispose() }
        }

    /**
     * Completes style listeners and drops the source subscription before the adapter goes away,
     * then nulls it so later inspect calls return empty results.
     */
    override fun dispose() {
        styleSource.complete()
        updateDisposables.dispose()
        adapter?.dispose()
        adapter = null
        super.dispose()
    }

    override fun doUpdate() {
        super.doUpdate()

        // Until the source is ready, neither visibility nor the bound tileset changes.
        if (!source.isReady) return

        Logger.verbose(TAG) { "$id: Updating to display $displayTime " }
        // Local copy so the null check and the lookup below use one value, and smart casts apply.
        val displayTime = displayTime
        // No display time hides the adapter's layers and leaves the last bound tileset in place.
        adapter?.setLayersVisibility(displayTime != null)
        if (displayTime != null) {
            adapter?.bind(source.findTileset(displayTime))
        }
    }

    override fun removeFromMap() {
        // Stops reacting to source changes while off the map; attach subscribes again.
        updateDisposables.clear()
        super.removeFromMap()
    }

    override fun retry() {
        // No-op
    }
}
