/*
 * Declares a debug layer that draws a tile grid, whose size, scheme, line style, labels, anchor
 * and tile source are each held as a property backed by its own event source, so every change can
 * be observed through the matching "Changed" stream. The secondary constructors pass their
 * arguments straight through, leaving the omitted fade and slot values null or top, and the
 * options constructor also fills in a green line style and a generated id when those are null. A
 * backend adapter receives the layer's visibility when it is set, on attach, and on each later
 * visibility change. Disposal tears down the adapter, the subscription and all event sources
 * before the base layer.
 */
package com.weather.pangea.layer.debug

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.map.MapViewport
import com.weather.pangea.visual.Anchor
import com.weather.pangea.visual.BLACK
import com.weather.pangea.visual.GREEN
import com.weather.pangea.visual.LineStyle
import com.weather.pangea.visual.StrokeStyle
import com.weather.pangea.visual.TextStyle
import kotlin.time.Instant

/**
 * Dev utility / debug layer.
 * Renders a grid of tiles with configurable sizes, tiling schemes, line styles, and labels.
 */
public class TileLayer(
    size: Size = Tile.SIZE_256,
    scheme: TileScheme = TileScheme.WMTS,
    lines: LineStyle = LineStyle(GREEN),
    labels: TextStyle? = TextStyle(
        color = GREEN,
        stroke = StrokeStyle(color = BLACK),
    ),
    position: Anchor = Anchor.CENTER,
    id: String = nextId("tile-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    source: TileSource = TileSource.MAP,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP,
) : Layer(
    id = id,
    opacity = opacity,
    zoomRange = zoomRange,
    timeRange = timeRange,
    slidingEnabled = slidingEnabled,
    isAnimate = false,
    fadeIn = fadeIn,
    fadeOut = fadeOut,
    slot = slot,
) {

    /**
     * Takes the ten core settings only, so the tile source is fixed to the map source and fades
     * stay off.
     */
    public constructor(
        size: Size,
        scheme: TileScheme,
        lines: LineStyle,
        labels: TextStyle?,
        position: Anchor,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
    ) : this(size, scheme, lines, labels, position, id, opacity, zoomRange, timeRange, slidingEnabled, TileSource.MAP)

    /**
     * Leaves both fades null and the slot at the top slot.
     */
    public constructor(
        size: Size,
        scheme: TileScheme,
        lines: LineStyle,
        labels: TextStyle?,
        position: Anchor,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        source: TileSource,
    ) : this(
        size, scheme, lines, labels, position, id, opacity, zoomRange, timeRange, slidingEnabled, source,
        fadeOut = null,
    )

    /**
     * Adds the fade ranges and pins the slot to the top slot.
     */
    public constructor(
        size: Size,
        scheme: TileScheme,
        lines: LineStyle,
        labels: TextStyle?,
        position: Anchor,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        source: TileSource,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
    ) : this(
        size, scheme, lines, labels, position, id, opacity, zoomRange, timeRange, slidingEnabled, source,
        fadeIn, fadeOut, LayerSlot.TOP,
    )

    /**
     * Creates a layer from [options].
     */
    public constructor(options: TileLayerOptions) : this(
        options.size,
        options.scheme,
        options.lines ?: LineStyle(GREEN),
        options.labels,
        options.position,
        options.id ?: nextId("tile-layer"),
        options.opacity,
        options.zoomRange,
        options.timeRange,
        options.slidingEnabled,
        options.source,
        options.fadeIn,
        options.fadeOut,
        options.slot,
    )

    /**
     * ### Backend (internal)
     * Adapter for backend rendering.
     *
     * When set, and whenever this layer's visibility changes while attached to a map,
     * visibility is synced to the adapter via its `setVisible()` method.
     */
    @InternalPangeaApi
    override var adapter: TileAdapter? = null
        set(value) {
            // The new adapter is stored first, so it exists before it is given the layer's current
            // visibility.
            field = value
            // Gives a fresh adapter the current visibility at once, without waiting for a change;
            // assigning null skips this.
            value?.isVisible = isVisible
        }

    /**
     * Emits the new tile size each time the delegated property below is assigned, and is exposed
     * read-only as sizeChanged.
     */
    private val sizeSource: TriggerableEventSource<Size> = createEventSource()

    /**
     * Tile size in pixels.
     */
    public var size: Size by sizeSource.event(size)

    private val schemeSource: TriggerableEventSource<TileScheme> = createEventSource()

    /**
     * Tiling scheme.
     */
    public var scheme: TileScheme by schemeSource.event(scheme)

    private val linesSource: TriggerableEventSource<LineStyle> = createEventSource()

    /**
     * Style for the dev-mode tile boundary rectangles.
     */
    public var lines: LineStyle by linesSource.event(lines)

    /**
     * Carries a Maybe rather than a nullable style, so subscribers can tell that labels were
     * switched off.
     */
    private val labelsSource: TriggerableEventSource<Maybe<TextStyle>> = createEventSource()

    /**
     * Optional text labels rendered on each tile.
     * Set to `null` to disable labels.
     */
    public var labels: TextStyle? by labelsSource.optionalEvent(labels)

    private val positionSource: TriggerableEventSource<Anchor> = createEventSource()

    /**
     * Anchor position.
     */
    public var position: Anchor by positionSource.event(position)

    private val sourceSource: TriggerableEventSource<TileSource> = createEventSource()

    /**
     * Source of the tiles.
     */
    public var source: TileSource by sourceSource.event(source)

    /**
     * These getters hand out the same sources that back the properties, typed as plain event
     * sources so outside code can subscribe but not trigger.
     */
    public val labelsChanged: EventSource<Maybe<TextStyle>> get() = labelsSource
    public val linesChanged: EventSource<LineStyle> get() = linesSource
    public val positionChanged: EventSource<Anchor> get() = positionSource
    public val schemeChanged: EventSource<TileScheme> get() = schemeSource
    public val sizeChanged: EventSource<Size> get() = sizeSource
    public val sourceChanged: EventSource<TileSource> get() = sourceSource

    public override fun retry() {
        // No-op for TileLayer
    }

    /**
     * Starts empty so that disposing a layer that was never attached has no subscription to end.
     */
    private var visibilityDisposable: Disposable = EmptyDisposable

    /**
     * The base attach runs first, then the adapter gets the current visibility, then later
     * visibility changes are forwarded as they come.
     */
    public override fun attach(map: MapViewport) {
        super.attach(map)
        adapter?.isVisible = isVisible
        // Sync visibility changes to adapter
        visibilityDisposable = isVisibleChanged.subscribe { visible ->
            adapter?.isVisible = visible
        }
    }

    /**
     * The adapter is disposed and cleared before anything else, and clearing it pushes no
     * visibility because the setter skips null.
     */
    public override fun dispose() {
        // Dispose adapter and detach
        adapter?.dispose()
        adapter = null

        // Ends the visibility forwarding and then completes every property source, so subscribers
        // see each stream finish before the base layer disposes.
        visibilityDisposable.dispose()
        labelsSource.complete()
        linesSource.complete()
        positionSource.complete()
        schemeSource.complete()
        sizeSource.complete()
        sourceSource.complete()
        super.dispose()
    }

    // #region TileSource

    /**
     * Source of tile data for dev visualization.
     */
    public enum class TileSource {
        MAP,

        ZOOM,
    }

    // #endregion
}
