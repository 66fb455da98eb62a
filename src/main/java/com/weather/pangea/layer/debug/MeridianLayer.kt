/*
 * Defines a debug layer whose prime-meridian and anti-meridian line styles are observable
 * properties, each backed by its own event source and exposed as primeChanged and antiChanged.
 * Drawing is left to a MeridianAdapter, and the layer pushes its visibility to whichever adapter
 * is set: once on assignment, once on attach and then on every isVisibleChanged event. It can be
 * built from explicit arguments or from a MeridianLayerOptions. dispose tears down in a fixed
 * order: the visibility subscription, the adapter, both event sources and finally the base Layer.
 */
package com.weather.pangea.layer.debug

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.nextId
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.map.MapViewport
import com.weather.pangea.visual.GREEN
import com.weather.pangea.visual.LineStyle
import kotlin.time.Instant

/**
 * A debugging layer that draws the prime meridian and the anti-meridian.
 */
class MeridianLayer @JvmOverloads constructor(
    prime: LineStyle? = LineStyle(GREEN),
    anti: LineStyle? = LineStyle(GREEN),
    id: String = nextId("meridian-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP
) : Layer(
    id = id,
    opacity = opacity,
    zoomRange = zoomRange,
    timeRange = timeRange,
    slidingEnabled = slidingEnabled,
    false,
    fadeIn = fadeIn,
    fadeOut = fadeOut,
    slot = slot
) {

    /**
     * The options are passed positionally in the primary constructor's order, and a null options
     * id is replaced by a generated "meridian-layer" id.
     */
    constructor(options: MeridianLayerOptions) : this(
        options.prime,
        options.anti,
        options.id ?: nextId("meridian-layer"),
        options.opacity,
        options.zoomRange,
        options.timeRange,
        options.slidingEnabled,
        options.fadeIn,
        options.fadeOut,
        options.slot
    )

    /**
     * The optionalEvent delegates below receive these sources, and the public getters expose them
     * only as read-only EventSource values.
     */
    private val primeSource: TriggerableEventSource<Maybe<LineStyle>> = createEventSource<Maybe<LineStyle>>()
    private val antiSource: TriggerableEventSource<Maybe<LineStyle>> = createEventSource<Maybe<LineStyle>>()

    /**
     * Holds the subscription made in attach, so dispose has something to release even if attach
     * never ran.
     */
    private var visibilityDisposable: Disposable = EmptyDisposable

    /**
     * The visual attributes of the prime meridian.
     */
    var prime: LineStyle? by optionalEvent(primeSource, prime)

    /**
     * The visual attributes of the anti-meridian.
     */
    var anti: LineStyle? by optionalEvent(antiSource, anti)

    /**
     * An [EventSource] that triggers whenever the value of [anti] changes.
     */
    val antiChanged: EventSource<Maybe<LineStyle>> get() = antiSource

    /**
     * An [EventSource] that triggers whenever the value of [prime] changes.
     */
    val primeChanged: EventSource<Maybe<LineStyle>> get() = primeSource

    /**
     * The meridian adapter, or null if none is set. A newly set adapter
     * receives the layer's current visibility.
     */
    @InternalPangeaApi
    override var adapter: MeridianAdapter? = null
        set(value) {
            field = value
            // Assigning null skips the push, and dispose relies on this when it clears the
            // adapter.
            value?.isVisible = isVisible
        }

    /**
     * The adapter gets the current visibility right away, because the subscription below reports
     * only later changes.
     */
    override fun attach(map: MapViewport) {
        super.attach(map)
        adapter?.isVisible = isVisible
        // The lambda reads adapter when each event fires, so an adapter set after attach still
        // receives updates.
        visibilityDisposable = isVisibleChanged.subscribe { visible ->
            adapter?.isVisible = visible
        }
    }

    override fun retry() {
        // no-op
    }

    /**
     * The subscription is released first so no visibility event reaches an adapter being disposed,
     * and both sources are completed before super.dispose so their subscribers are told the layer
     * is finished.
     */
    override fun dispose() {
        visibilityDisposable.dispose()
        adapter?.dispose()
        adapter = null
        primeSource.complete()
        antiSource.complete()
        super.dispose()
    }
}
