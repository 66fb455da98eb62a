/*
 * Shows radar data from a RadarSource on a map by handing loading and drawing to whichever
 * RadarAdapter is set. Setting the adapter builds a RadarPushDelegate and PushLayerSupport pair
 * that share this layer's coroutine scope. doUpdate, prefetch and retry forward to that support
 * with the current map. Style, sweep angles, sweeps and prefetch count are properties backed by
 * event sources. Source, sweep-angle and prefetch-count changes re-run update and prefetching, and
 * dispose stops all of it.
 */
package com.weather.pangea.layer.radar

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Point
import com.weather.pangea.core.RefCounted
import com.weather.pangea.core.Severity
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.data.Temporal
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.PushLayerSupport
import com.weather.pangea.source.Source
import com.weather.pangea.source.radar.RadarSource
import com.weather.pangea.visual.RadarStyle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine

private const val TAG: String = "RadarLayer"

/**
 * A radar layer.
 */
@ExperimentalPangeaApi
public class RadarLayer(
    public val source: RadarSource,
    initialStyle: RadarStyle,
    id: String = nextId("radar-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    isAnimate: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP,
    prefetchCount: Int = 0,
    coroutineContext: CoroutineContext = Dispatchers.Main,
    private val backgroundContext: CoroutineContext = Dispatchers.Default
) : Layer(id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate, fadeIn, fadeOut, slot) {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings; dispose
     * cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)

    /**
     * The currently configured adapter.
     */
    @InternalPangeaApi
    override var adapter: RadarAdapter<*>? = null
        set(value) {
            // Only a different adapter rebuilds the push support, so assigning the same instance
            // again keeps the current delegate and its sweeps.
            if (field != value) {
                field = value
                createPushSupport()
            }
        }
    private var pushDelegate: RadarPushDelegate<*>? = null
        set(value) {
            // The field owns its delegate: assigning a new value or null disposes the previous
            // one.
            field?.dispose()
            field = value
        }
    private var pushSupport: PushLayerSupport<*>? = null
        set(value) {
            // The previous support is deactivated before it is replaced or cleared.
            field?.deactivate()
            field = value
        }

    private val styleSource: TriggerableEventSource<RadarStyle> = createEventSource()

    /**
     * The style of this radar.
     */
    public var style: RadarStyle by styleSource.event(initialStyle)

    /**
     * Maybe wraps the optional list so that "use the default" (null) can still be emitted as a
     * change.
     */
    private val sweepAnglesSource: TriggerableEventSource<Maybe<List<Double>>> = createEventSource()

    /**
     * The angles to use for sweeps, or null to use default
     */
    public var sweepAngles: List<Double>? by sweepAnglesSource.optionalEvent(null)

    private val sweepsSource: TriggerableEventSource<List<RadarSweep>> = createEventSource()

    /**
     * The sweeps to use for this layer.
     */
    public var sweeps: List<RadarSweep> by sweepsSource.event(emptyList())
        /**
         * Only the layer writes sweeps: it clears them when push support is rebuilt, and the
         * delegate's callback sets them.
         */
        private set

    private val prefetchCountSource: TriggerableEventSource<Int> = createEventSource()

    /**
     * The number of animation frames to prefetch when lazy loading.
     */
    public var prefetchCount: Int by prefetchCountSource.event(prefetchCount) {
        // A negative count assigned here fails with IllegalArgumentException from require.
        require(it >= 0) { "Invalid prefetchCount, $it < 0" }
    }

    private val updateDisposables = CompositeDisposable()

    init {
        updateDisposables += source.changed.subscribe {
            // The display time is reset first, then a data update runs, then prefetching, so
            // prefetch reads the source's new sequence.
            resetDisplayTime()
            update(dataChanged = true)
            prefetchAnimation()
        }

        updateDisposables += sweepAnglesChanged.subscribe {
            update(dataChanged = true)
            prefetchAnimation()
        }

        updateDisposables += prefetchCountChanged.subscribe {
            prefetchAnimation()
        }
    }

    /**
     * The delegate reads layer state through getters, so it sees the current display time, sweep
     * angles and preload flags on every access. Its final lambda stores delivered sweeps, which
     * fires sweepsChanged.
     */
    private fun <T : RefCounted> createPushDelegate(adapter: RadarAdapter<T>): RadarPushDelegate<*> =
        object : RadarPushDelegate<T>(source, adapter, scope.coroutineContext, backgroundContext, { sweeps = it }) {
            override fun setLoading(isLoading: Boolean) = setLoadingState(isLoading)
            override val displayTime: Instant? get() = this@RadarLayer.displayTime
            override val id: String get() = this@RadarLayer.id
            override val prefetchTime: Instant? get() = this@RadarLayer.prefetchTime
            override val preloadTime: Instant? get() = this@RadarLayer.preloadTime
            override val sweepAngles: List<Double>? get() = this@RadarLayer.sweepAngles
            override val tag: String get() = TAG
            override val isPreloading: Boolean get() = this@RadarLayer.isPreloading
        }

    /**
     * The generic helper keeps T, so the support is typed to the delegate's ref-counted data type.
     */
    private fun <T : RefCounted> pushSupportFor(delegate: RadarPushDelegate<T>) = PushLayerSupport(delegate, scope)

    private fun createPushSupport() {
        // Sweeps from the old adapter are cleared first so they are neither shown nor inspected
        // under the new one.
        sweeps = emptyList()
        val adapter = adapter
        if (adapter == null) {
            pushSupport = null
            pushDelegate = null
        } else {
            val delegate = createPushDelegate(adapter)
            // The support is assigned before the delegate. The setters deactivate the old support
            // and then dispose the old delegate.
            pushSupport = pushSupportFor(delegate)
            pushDelegate = delegate
        }
        update(dataChanged = true)
        prefetchAnimation()
    }

    private fun prefetchAnimation() {
        // Without an adapter there is nothing to prefetch.
        val pushDelegate = pushDelegate ?: return

        // Make sure the adapter prefetches the correct number of frames
        val times = ((source as? Temporal)?.currentSequence?.times ?: emptyList())
            .asSequence()
            .take(prefetchCount)
            .mapNotNull { (it as? DataTimeInstant)?.instant }
            .toList()

        pushDelegate.prefetchData(times)
    }

    override fun activate() {
        super.activate()
        // doUpdate skips while the layer is inactive, so an update runs once activation is done.
        update()
    }

    /**
     * Calls the [inspect] function and suspends for the values.
     *
     * @return The values of sweeps under the [point]
     */
    public suspend fun awaitInspect(point: Point): DoubleArray = suspendCancellableCoroutine { continuation ->
        val disposable = inspect(point) { continuation.resume(it ?: DoubleArray(0)) }
        // Cancelling the waiting coroutine disposes the pending inspect request. A null result
        // resumes with an empty array.
        continuation.invokeOnCancellation { disposable.dispose() }
    }

    override fun deactivate() {
        // The push support stops before the base layer deactivates.
        pushSupport?.deactivate()
        super.deactivate()
    }

    override fun dispose() {
        // Subscriptions go first so source events cannot trigger updates during teardown. Setting
        // adapter to null rebuilds push support as empty, which clears sweeps and drops the
        // delegate. The event sources complete afterwards, so that last sweeps emission still goes
        // out.
        updateDisposables.dispose()
        scope.cancel()
        adapter?.dispose()
        adapter = null
        styleSource.complete()
        sweepAnglesSource.complete()
        sweepsSource.complete()
        prefetchCountSource.complete()
        super.dispose()
    }

    override fun doUpdate() {
        super.doUpdate()
        // An update is skipped while the source is not ready or the layer is inactive. It is
        // logged at Debug to every writer only when the configured minimum severity allows.
        if (!source.isReady || !isActive) {
            val severity = Severity.Debug
            if (PangeaLogConfig.minSeverity <= severity) {
                val message = "$id: Skipping update due to source ready ${source.isReady} or layer active $isActive"
                val tag = "${PangeaLogConfig.tag}: $TAG"
                for (writer in PangeaLogConfig.logWriterList) {
                    writer.log(severity, message, tag, null)
                }
            }
            return
        }
        // With no map attached there is nothing to draw into.
        val map = map ?: return
        pushSupport?.doUpdate(map)
    }

    /**
     * Emits prefetch count changes for the layer.
     */
    public val prefetchCountChanged: EventSource<Int> get() = prefetchCountSource

    /**
     * Emits style changes for the layer.
     */
    public val styleChanged: EventSource<RadarStyle> get() = styleSource

    /**
     * Emits sweep angle changes for the layer.
     */
    public val sweepAnglesChanged: EventSource<Maybe<List<Double>>> get() = sweepAnglesSource

    /**
     * Emits sweep changes for the layer.
     */
    public val sweepsChanged: EventSource<List<RadarSweep>> get() = sweepsSource

    override val sources: List<Source> get() = listOf(source)

    /**
     * Returns an array of values from all the sweeps based on the [point] of interest. Call back
     * on [callback].
     */
    public fun inspect(point: Point, callback: ((DoubleArray?) -> Unit)): Disposable {
        val adapter = adapter
        if (adapter == null) {
            val geoPoint = map?.convertToGeo(point)
            // Without an adapter, the values come straight from the sweeps, one per sweep and in
            // sweep order, so three sweeps give three values. A missing map or failed conversion
            // gives an empty array.
            val values = if (geoPoint == null) DoubleArray(0) else DoubleArray(sweeps.size) { i ->
                sweeps[i].valueAt(geoPoint)
            }
            // The callback runs synchronously, so there is nothing to cancel.
            callback(values)
            return EmptyDisposable
        } else {
            // Units go to the adapter only when they are a RadarUnit; otherwise null is passed.
            val radarUnit = (source.units as? RadarUnit)
            return adapter.inspect(point, radarUnit, callback)
        }
    }

    override fun prefetch() {
        super.prefetch()
        // The same guards as doUpdate apply here, but without logging.
        if (!source.isReady || !isActive) return
        val map = map ?: return
        pushSupport?.prefetch(map)
    }

    override fun retry() {
        super.retry()
        // Retry checks only for a map, not source readiness or activity.
        val map = map ?: return
        pushSupport?.retry(map)
    }
}
