/*
 * Holds a background layer's fill color and optional pattern image name as observable properties,
 * and mirrors the layer's visibility into a rendering adapter. Visibility reaches the adapter by
 * two paths: the adapter setter pushes the current value whenever an adapter is assigned, and
 * attach subscribes so that later toggles are forwarded. Color and pattern changes are published
 * through their event sources. Dispose unsubscribes, releases the adapter and completes both
 * sources before handing off to the base class.
 */
package com.weather.pangea.layer.background

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.map.MapViewport
import com.weather.pangea.visual.TRANSPARENT

import kotlin.time.Instant

/**
 * A map layer that fills the background with a color or a pattern image,
 * rendered through a [BackgroundAdapter].
 */
class BackgroundLayer(
    color: Int = TRANSPARENT,
    pattern: String? = null,
    id: String = nextId("background-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP,
) : Layer(id, opacity, zoomRange, timeRange, slidingEnabled, false, fadeIn, fadeOut, slot) {

    /**
     * A null id in the options gets a freshly generated one, the same as the primary constructor's
     * default.
     */
    constructor(options: BackgroundLayerOptions) : this(
        color = options.color,
        pattern = options.pattern,
        id = options.id ?: nextId("background-layer"),
        opacity = options.opacity,
        zoomRange = options.zoomRange,
        timeRange = options.timeRange,
        slidingEnabled = options.slidingEnabled,
        fadeIn = options.fadeIn,
        fadeOut = options.fadeOut,
        slot = options.slot
    )

    /**
     * Leaves both fade ranges empty and uses the top slot.
     */
    constructor(
        color: Int,
        pattern: String?,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
    ) : this(color, pattern, id, opacity, zoomRange, timeRange, slidingEnabled, fadeOut = null)

    /**
     * Same as the primary constructor, with the slot fixed to top.
     */
    constructor(
        color: Int,
        pattern: String?,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
    ) : this(color, pattern, id, opacity, zoomRange, timeRange, slidingEnabled, fadeIn, fadeOut, LayerSlot.TOP)

    override fun attach(map: MapViewport) {
        super.attach(map)
        // Sync the adapter once before subscribing, so it matches even if visibility never changes
        // again.
        adapter?.isVisible = isVisible
        visibilityDisposable = isVisibleChanged.subscribe {
            adapter?.isVisible = it
        }
    }

    private var visibilityDisposable: Disposable = EmptyDisposable

    /**
     * Adapter which allows this layer to interact with the map rendering system.
     */
    @InternalPangeaApi
    override var adapter: BackgroundAdapter? = null
        set(value) {
            field = value
            // Setting null skips this. A new adapter starts with the layer's current visibility,
            // even when it is assigned after attach.
            value?.isVisible = isVisible
        }

    private val colorSource: TriggerableEventSource<Int> = createEventSource()
    /**
     * Background fill color.
     */
    var color: Int by event(colorSource, color)
    val colorChanged: EventSource<Int> = colorSource

    /**
     * Name of the pattern image used for the background.
     */
    private val patternSource: TriggerableEventSource<Maybe<String>> = createEventSource()
    /**
     * Changes are published as Maybe<String>, so setting the pattern to null can still be sent as
     * an event value.
     */
    var pattern: String? by optionalEvent(patternSource, pattern)
    val patternChanged: EventSource<Maybe<String>> = patternSource

    override fun retry() {
        //NO-OP
    }

    override fun dispose() {
        // Unsubscribe first so the adapter, which is about to be disposed, gets no more visibility
        // updates.
        visibilityDisposable.dispose()

        adapter?.dispose()
        // The setter runs with null and so pushes nothing.
        adapter = null

        // Complete all of our event sources so that listeners will know that they
        // will never fire again.
        colorSource.complete()
        patternSource.complete()

        // The base class is disposed last, after this layer's own resources.
        super.dispose()
    }
}
