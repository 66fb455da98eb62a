/*
 * A map layer that draws a graticule: parallels and meridians, spaced by constant or
 * zoom-dependent values, drawn with a line style. Each of the three drawing settings is a property
 * backed by its own event source, and the matching Changed stream emits its changes. Rendering
 * goes to a platform GraticuleAdapter. The layer keeps that adapter's visibility in step with its
 * own, whether the adapter is assigned before or after attach. Dispose releases the adapter and
 * the subscription, then completes the event sources, and only then tears down the base Layer.
 */
package com.weather.pangea.layer.debug

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.map.MapViewport
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.GREEN
import com.weather.pangea.visual.LineStyle
import kotlin.time.Instant

/**
 * This is the primary constructor that the other constructors delegate to. The defaults give
 * 30-degree spacing for both line sets, green lines, a generated id, full opacity and the TOP
 * slot.
 */
public class GraticuleLayer(
    parallels: CalculatedDouble = DoubleLiteral(30.0),
    meridians: CalculatedDouble = DoubleLiteral(30.0),
    lines: LineStyle = LineStyle(GREEN),
    id: String = nextId("graticule-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP,
) : Layer(id, opacity, zoomRange, timeRange, slidingEnabled, false, fadeIn, fadeOut, slot)
{
    /**
     * This overload takes no fade or slot arguments, so fadeIn and fadeOut both end up null and
     * slot takes its default of TOP.
     */
    public constructor(
        parallels: CalculatedDouble,
        meridians: CalculatedDouble,
        lines: LineStyle,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
    ) : this(parallels, meridians, lines, id, opacity, zoomRange, timeRange, slidingEnabled, fadeOut = null)

    /**
     * This overload takes fades but no slot, and fixes the slot to TOP.
     */
    public constructor(
        parallels: CalculatedDouble,
        meridians: CalculatedDouble,
        lines: LineStyle,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
    ) : this(parallels, meridians, lines, id, opacity, zoomRange, timeRange, slidingEnabled, fadeIn, fadeOut, LayerSlot.TOP)

    /**
     * A null parallels, meridians, lines or id in the options falls back to the same default as
     * the primary constructor. The remaining options are passed through unchanged.
     */
    public constructor(options: GraticuleLayerOptions) : this(
        options.parallels ?: DoubleLiteral(30.0),
        options.meridians ?: DoubleLiteral(30.0),
        options.lines ?: LineStyle(GREEN),
        options.id ?: nextId("graticule-layer"),
        options.opacity,
        options.zoomRange,
        options.timeRange,
        options.slidingEnabled,
        options.fadeIn,
        options.fadeOut,
        options.slot
    )

    override fun attach(map: MapViewport) {
        super.attach(map)
        // Pushes the current visibility at once, so the adapter matches the layer without waiting
        // for a change event.
        adapter?.isVisible = isVisible
        // The subscription is kept so that dispose can stop forwarding visibility changes to the
        // adapter.
        visibilityDisposable = isVisibleChanged.subscribe { isVisible ->
            adapter?.isVisible = isVisible
        }
    }

    override fun retry() {
    }
    override fun dispose() {
        // The adapter is disposed and cleared first, so no later visibility update can reach it.
        adapter?.dispose()
        adapter = null
        visibilityDisposable.dispose()

        // Completing the sources ends the parallelsChanged, meridiansChanged and linesChanged
        // streams for their subscribers.
        parallelsSource.complete()
        meridiansSource.complete()
        linesSource.complete()

        // The base teardown runs last, after the layer's own resources are released.
        super.dispose()
    }
    /**
     * Holds EmptyDisposable until attach subscribes, so dispose also works on a layer that was
     * never attached.
     */
    private var visibilityDisposable: Disposable = EmptyDisposable

    private var adapterValue: GraticuleAdapter? = null

    /**
     * Layer adapter.
     * This property is used by map adapter internally to access layer rendering function (platform-specific).
     * You may use this for extending map library platform functionality.
     */
    @InternalPangeaApi
    public override var adapter: GraticuleAdapter?
        get() = adapterValue
        set(value) {
            adapterValue = value
            // A newly assigned adapter gets the current visibility right away, which covers
            // adapters set after attach has already run. The safe call skips null.
            value?.isVisible = isVisible
        }

    /**
     * This field must be declared before the parallels property, because that property's delegate
     * reads this source during initialization and Kotlin initializes properties in declaration
     * order.
     */
    private val parallelsSource: TriggerableEventSource<CalculatedDouble> = createEventSource<CalculatedDouble>()

    /**
     * Parallels position definition: constant or function of zoom level.
     * Defaults to 30.0 (30 degrees between parallels)
     */
    public var parallels: CalculatedDouble by parallelsSource.event(parallels)

    /**
     * Emitted when parallels position definition was changed
     */
    public val parallelsChanged: EventSource<CalculatedDouble> = parallelsSource

    /**
     * Declared before meridians for the same initialization-order reason as parallelsSource.
     */
    private val meridiansSource: TriggerableEventSource<CalculatedDouble> = createEventSource<CalculatedDouble>()

    /**
     * Meridians position definition: constant or function of zoom level.
     * Defaults to 30.0 (30 degrees between meridians)
     */
    public var meridians: CalculatedDouble by meridiansSource.event(meridians)

    /**
     * Emitted when meridians position definition was changed
     */
    public val meridiansChanged: EventSource<CalculatedDouble> = meridiansSource

    /**
     * Declared before lines so the delegate finds the source already initialized.
     */
    private val linesSource: TriggerableEventSource<LineStyle> = createEventSource<LineStyle>()


    /**
     * Line style definition
     */
    public var lines: LineStyle by linesSource.event(lines)

    /**
     * Emitted when line style was changed
     */
    public val linesChanged: EventSource<LineStyle> = linesSource

}
