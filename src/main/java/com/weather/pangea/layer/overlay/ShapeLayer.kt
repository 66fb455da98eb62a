package com.weather.pangea.layer.overlay

import com.weather.pangea.core.Bounds
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Point
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.map.Surface
import com.weather.pangea.map.Surface.MAP
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.overlay.ShapeType
import com.weather.pangea.overlay.ShapeType.CIRCLE
import com.weather.pangea.overlay.ShapeType.IMAGE
import com.weather.pangea.overlay.ShapeType.LINE
import com.weather.pangea.overlay.ShapeType.POLYGON
import com.weather.pangea.overlay.ShapeType.TEXT
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.TextScale
import kotlin.coroutines.resume
import kotlin.time.Instant
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Supports displaying a set of shapes on a map.
 *
 * @property imageOverlapEnabled TRUE to allow image shapes to overlap each other.
 * @property textOverlapEnabled TRUE to allow text shapes to overlap each other.
 * @property imageCollisionPadding Minimum distance in pixels between image shapes when collision
 * detection is active.
 * @property textCollisionPadding Minimum distance in pixels between text shapes when collision
 * detection is active.
 * @property pitchScale TRUE to enable size the shapes as they appear in perspective.
 * @property rotationAlignment Describes how to align shapes when the map is rotated.
 * @property pitchAlignment Describes how to align shapes when the map is pitched.
 * @property textLineRepeat Distance in pixels between copies of a text label along a line.
 * @property textLineUpright TRUE to prevent text from appearing upside down.
 * @property textLineCentered TRUE to position text directly over a path.
 */
@OptIn(InternalPangeaApi::class)
public abstract class ShapeLayer(
        id: String,
        opacity: Double = 1.0,
        zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
        timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
        slidingEnabled: Boolean = true,
        isAnimate: Boolean = true,
        fadeIn: DoubleRange? = null,
        fadeOut: DoubleRange? = null,
        slot: LayerSlot = LayerSlot.TOP,
        circleScale: CircleScale = CircleScale.DEFAULT,
        lineScale: LineScale = LineScale.DEFAULT,
        imageScale: ImageScale = ImageScale.DEFAULT,
        textScale: TextScale = TextScale.DEFAULT,
        polygonScale: PolygonScale = PolygonScale.DEFAULT
) : Layer(id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate, fadeIn, fadeOut, slot) {

    // Shorter constructor forms; the omitted arguments take their defaults.
    public constructor(
            id: String,
            opacity: Double,
            zoomRange: DoubleRange,
            timeRange: ComparableRange<Instant>,
            slidingEnabled: Boolean
    ) : this(id, opacity, zoomRange, timeRange, slidingEnabled, fadeOut = null)

    /**
     * fadeOut is passed by name so the call resolves to the primary constructor and not to this
     * one or another overload.
     */
    public constructor(
            id: String,
            opacity: Double,
            zoomRange: DoubleRange,
            timeRange: ComparableRange<Instant>,
            slidingEnabled: Boolean,
            isAnimate: Boolean
    ) : this(id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate, fadeOut = null)

    /**
     * polygonScale is passed by name so the call resolves to the primary constructor and not back
     * to this one.
     */
    public constructor(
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
            id,
            opacity,
            zoomRange,
            timeRange,
            slidingEnabled,
            isAnimate,
            fadeIn,
            fadeOut,
            slot,
            polygonScale = PolygonScale.DEFAULT
    )

    private val orderSource = createEventSource<List<ShapeType>>()
    /**
     * The default order holds each of the five shape types exactly once.
     */
    private var _order by event<List<ShapeType>>(orderSource, listOf(POLYGON, LINE, CIRCLE, IMAGE, TEXT))

    private val imageOverlapEnabledSource = createEventSource<Boolean>()
    public var imageOverlapEnabled: Boolean by event(imageOverlapEnabledSource, true)
    private val textOverlapEnabledSource = createEventSource<Boolean>()
    public var textOverlapEnabled: Boolean by event(textOverlapEnabledSource, true)
    private val imageCollisionPaddingSource = createEventSource<Double>()
    public var imageCollisionPadding: Double by event(imageCollisionPaddingSource, 2.0)
    private val textCollisionPaddingSource = createEventSource<Double>()
    public var textCollisionPadding: Double by event(textCollisionPaddingSource, 2.0)
    private val pitchScaleSource = createEventSource<Boolean>()
    public var pitchScale: Boolean by event(pitchScaleSource, true)
    private val rotationAlignmentSource = createEventSource<Surface>()
    public var rotationAlignment: Surface by event(rotationAlignmentSource, MAP)
    private val pitchAlignmentSource = createEventSource<Surface>()
    public var pitchAlignment: Surface by event(pitchAlignmentSource, MAP)
    private val textLineRepeatSource = createEventSource<Double>()
    public var textLineRepeat: Double by event(textLineRepeatSource, 250.0)
    private val textLineUprightSource = createEventSource<Boolean>()
    public var textLineUpright: Boolean by event(textLineUprightSource, true)
    private val textLineCenteredSource = createEventSource<Boolean>()
    public var textLineCentered: Boolean by event(textLineCenteredSource, false)

    private val circleScaleSource = createEventSource<CircleScale>()
    /**
     * The initializer reads the constructor parameter of the same name, which shadows the property
     * here. This seeds the constructor value as the initial scale.
     */
    public var circleScale: CircleScale by event(circleScaleSource, circleScale)
    private val lineScaleSource = createEventSource<LineScale>()
    public var lineScale: LineScale by event(lineScaleSource, lineScale)
    private val imageScaleSource = createEventSource<ImageScale>()
    public var imageScale: ImageScale by event(imageScaleSource, imageScale)
    private val textScaleSource = createEventSource<TextScale>()
    public var textScale: TextScale by event(textScaleSource, textScale)
    private val polygonScaleSource = createEventSource<PolygonScale>()
    public var polygonScale: PolygonScale by event(polygonScaleSource, polygonScale)

    @InternalPangeaApi
    override var adapter: ShapeAdapter? = null
        set(value) {
            field = value
            // Attaching an adapter pushes the overlays already held, so shapes added before
            // attachment appear at once. Setting null only detaches and renders nothing.
            value?.renderOverlays(currentOverlays)
        }

    /**
     * Subclasses supply this set, which is sent to each adapter as it is attached.
     */
    public abstract val currentOverlays: Set<Overlay>

    public val order: List<ShapeType>
        get() = _order

    /**
     * The type is removed before it is reinserted, so index counts positions in the list without
     * it. The valid range is 0 until order.size. From the default order, arrange(TEXT, 0) gives
     * POLYGON moved to second: TEXT, POLYGON, LINE, CIRCLE, IMAGE.
     */
    public fun arrange(type: ShapeType, index: Int) {
        val list = order.toMutableList()
        list.remove(type)
        list.add(index, type)
        // A new list is assigned rather than the old one changed, so the write goes through the
        // event delegate backed by orderSource, which arranged exposes.
        _order = list
    }

    public fun arrangeDown(type: ShapeType) {
        // This moves the type one place toward the front. When it is already first, i is -1 and
        // nothing changes. When it is absent, i is -2 and nothing changes.
        val i = order.indexOf(type) - 1
        if(i >= 0) arrange(type, i)
    }

    public fun arrangeUp(type: ShapeType) {
        // This moves the type one place toward the end. When it is already last, i equals
        // order.size and nothing changes.
        val i = order.indexOf(type) + 1
        if(i < order.size) arrange(type, i)
    }

    /**
     * @param point The point in which to check for overlay shapes.
     * @param callback Callback that receives the selected shapes.
     * @return Disposable object used to cancel inspection.
     */
    public fun inspect(point: Point, callback: (List<Overlay>) -> Unit): Disposable =
            inspect(Bounds(point.x, point.y, point.x, point.y), callback)

    /**
     * @param bounds The bounding box in which to check for overlay shapes.
     * @param callback Callback that receives the selected shapes.
     * @return Disposable object used to cancel inspection.
     */
    public fun inspect(bounds: Bounds, callback: (List<Overlay>) -> Unit): Disposable {
        // This is read once into a local, so the null check and the call see the same adapter even
        // if the property is reassigned meanwhile.
        val adapter = this.adapter
        return if(adapter == null) {
            // With no adapter, the callback runs synchronously with an empty list before inspect
            // returns. Callers must allow for being called back inside the call.
            callback(emptyList())
            EmptyDisposable
        } else {
            adapter.findOverlays(bounds, callback)
        }
    }

    /**
     * @param point The point in which to check for overlay shapes.
     * @return The selected shapes.
     */
    public suspend fun awaitInspect(point: Point): List<Overlay> = suspendCancellableCoroutine {
        // When no adapter is set, this resumes before the cancellation handler is registered. The
        // handler then only disposes EmptyDisposable.
        val disposable = inspect(point) { result -> it.resume(result) }
        // Cancelling the coroutine disposes the pending adapter lookup.
        it.invokeOnCancellation { disposable.dispose() }
    }

    /**
     * @param bounds The bounding box in which to check for overlay shapes.
     * @return The selected shapes.
     */
    public suspend fun awaitInspect(bounds: Bounds): List<Overlay> = suspendCancellableCoroutine {
        val disposable = inspect(bounds) { result -> it.resume(result) }
        it.invokeOnCancellation { disposable.dispose() }
    }

    /**
     * Every event source is completed before the adapter is released.
     */
    override fun dispose() {
        imageCollisionPaddingSource.complete()
        imageOverlapEnabledSource.complete()
        textCollisionPaddingSource.complete()
        textOverlapEnabledSource.complete()
        textLineRepeatSource.complete()
        textLineUprightSource.complete()
        textLineCenteredSource.complete()
        orderSource.complete()
        pitchScaleSource.complete()
        pitchAlignmentSource.complete()
        rotationAlignmentSource.complete()

        circleScaleSource.complete()
        lineScaleSource.complete()
        imageScaleSource.complete()
        textScaleSource.complete()
        polygonScaleSource.complete()

        // The adapter is disposed before the field is cleared. Assigning null runs the setter,
        // which renders nothing for null.
        adapter?.dispose()
        adapter = null
        // The base layer is disposed last, after this layer's own sources and adapter.
        super.dispose()
    }

    /**
     * This is an alias for textLineUpright and reads and writes the same value.
     */
    @Deprecated("")
    public var textKeepUpright: Boolean
        get() = textLineUpright
        set(value) { textLineUpright = value }

    public val arranged: EventSource<List<ShapeType>>
        get() = orderSource
    public val circleScaleChanged: EventSource<CircleScale>
        get() = circleScaleSource
    public val imageCollisionPaddingChanged: EventSource<Double>
        get() = imageCollisionPaddingSource
    public val imageOverlapEnabledChanged: EventSource<Boolean>
        get() = imageOverlapEnabledSource
    public val imageScaleChanged: EventSource<ImageScale>
        get() = imageScaleSource
    public val lineScaleChanged: EventSource<LineScale>
        get() = lineScaleSource
    public val pitchAlignmentChanged: EventSource<Surface>
        get() = pitchAlignmentSource
    public val pitchScaleChanged: EventSource<Boolean>
        get() = pitchScaleSource
    public val polygonScaleChanged: EventSource<PolygonScale>
        get() = polygonScaleSource
    public val rotationAlignmentChanged: EventSource<Surface>
        get() = rotationAlignmentSource
    public val textCollisionPaddingChanged: EventSource<Double>
        get() = textCollisionPaddingSource

    /**
     * This shares textLineUprightSource, so it emits the same events as textLineUprightChanged.
     */
    @Deprecated("")
    public val textKeepUprightChanged: EventSource<Boolean>
        get() = textLineUprightSource
    public val textLineCenteredChanged: EventSource<Boolean>
        get() = textLineCenteredSource
    public val textLineRepeatChanged: EventSource<Double>
        get() = textLineRepeatSource
    public val textLineUprightChanged: EventSource<Boolean>
        get() = textLineUprightSource
    public val textOverlapEnabledChanged: EventSource<Boolean>
        get() = textOverlapEnabledSource
    public val textScaleChanged: EventSource<TextScale>
        get() = textScaleSource
}
