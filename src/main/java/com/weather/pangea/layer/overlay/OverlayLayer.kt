/*
 * Draws the overlays of one OverlaySource through the layer's adapter, on top of ShapeLayer. From
 * construction, init subscribes to the source: each overlay's change events are followed while it
 * stays in the source and are forwarded to the adapter. Bursts of these updates are coalesced into
 * a single processUpdates call on a coroutine. Removals go straight to the adapter, and a source
 * change re-renders the whole set when visible. attach adds zoom and visibility subscriptions, and
 * dispose releases both subscription groups before the superclass. The secondary constructors only
 * fill in defaults for the primary one.
 */
package com.weather.pangea.layer.overlay

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.flatMapWithRemove
import com.weather.pangea.core.flatten
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.nextId
import com.weather.pangea.core.toEventSource
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.map.MapRegion
import com.weather.pangea.map.MapViewport
import com.weather.pangea.overlay.AbstractOverlay
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.source.Source
import com.weather.pangea.source.overlay.OverlaySource
import com.weather.pangea.time.FrameChangingEvent
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.TextScale
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OverlayLayer(
    val source: OverlaySource,
    id: String = nextId("overlay-layer"),
    coroutineContext: CoroutineContext = Dispatchers.Main,
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP,
    circleScale: CircleScale = CircleScale.DEFAULT,
    lineScale: LineScale = LineScale.DEFAULT,
    imageScale: ImageScale = ImageScale.DEFAULT,
    textScale: TextScale = TextScale.DEFAULT,
    polygonScale: PolygonScale = PolygonScale.DEFAULT
) : ShapeLayer(
    id, opacity, zoomRange, timeRange, slidingEnabled, false, fadeIn, fadeOut,
    slot, circleScale, lineScale, imageScale, textScale, polygonScale) {

  /**
   * The SupervisorJob keeps one failed update job from cancelling the scope and blocking later
   * batches; jobs run on the given context, Main by default.
   */
  private val scope = CoroutineScope(SupervisorJob() + coroutineContext)

  /**
   * Holds the source subscriptions made in init, which live from construction until dispose.
   */
  private val cacheDisposables = CompositeDisposable()
  /**
   * Holds the subscriptions made in attach.
   */
  private var viewportDisposables = CompositeDisposable()
  /**
   * Whole zoom level last seen; it stays -1 until attach stores the map's truncated zoom.
   */
  private var lastZoom = -1
  /**
   * True while a processUpdates job is launched but has not finished, so further updates do not
   * launch another.
   */
  private var overlayUpdatesPending = false

  /**
   * Hidden layers report no overlays, even though the source still holds them.
   */
  override val currentOverlays: Set<Overlay>
    get() = if (isVisible) source.overlays else emptySet()

  override val sources: List<Source> = listOf(source)

  init {
    // Merging the source's current overlays with later additions means overlays already present at
    // construction are followed too.
    val added = source.added.flatten().mergeWith(source.overlays.toEventSource())
    val removed = source.removed.flatten()
    // Follow the change events of each overlay for as long as it stays in the source
    cacheDisposables += added.flatMapWithRemove(removed) { overlay: Overlay -> overlay.changed }
        .subscribe(::onOverlayUpdated)
    cacheDisposables += removed.subscribe(::onOverlayRemoved)
    cacheDisposables += source.changed.subscribe(::onRenderRequested)
  }

  /**
   * The named fadeOut argument steers this call to the primary constructor instead of the (source,
   * id) overload.
   */
  constructor(source: OverlaySource) : this(source, nextId("overlay-layer"), fadeOut = null)

  constructor(source: OverlaySource, options: OverlayLayerOptions) : this(
      source,
      options.id ?: nextId("overlay-layer"),
      options.coroutineContext,
      options.opacity,
      options.zoomRange,
      options.timeRange,
      options.slidingEnabled,
      options.fadeIn,
      options.fadeOut,
      options.slot,
      options.circleScale,
      options.lineScale,
      options.imageScale,
      options.textScale,
      options.polygonScale)

  constructor(source: OverlaySource, id: String) : this(source, id, Dispatchers.Main)

  constructor(
      source: OverlaySource,
      id: String,
      coroutineContext: CoroutineContext,
      opacity: Double,
      zoomRange: DoubleRange,
      timeRange: ComparableRange<Instant>,
      slidingEnabled: Boolean
  ) : this(
      source, id, coroutineContext, opacity, zoomRange, timeRange, slidingEnabled, fadeOut = null)

  constructor(
      source: OverlaySource,
      id: String,
      coroutineContext: CoroutineContext,
      opacity: Double,
      zoomRange: DoubleRange,
      timeRange: ComparableRange<Instant>,
      slidingEnabled: Boolean,
      fadeIn: DoubleRange?,
      fadeOut: DoubleRange?
  ) : this(
      source, id, coroutineContext, opacity, zoomRange, timeRange, slidingEnabled, fadeIn, fadeOut,
      LayerSlot.TOP)

  constructor(
      source: OverlaySource,
      id: String,
      coroutineContext: CoroutineContext,
      opacity: Double,
      zoomRange: DoubleRange,
      timeRange: ComparableRange<Instant>,
      slidingEnabled: Boolean,
      fadeIn: DoubleRange?,
      fadeOut: DoubleRange?,
      slot: LayerSlot
  ) : this(
      source, id, coroutineContext, opacity, zoomRange, timeRange, slidingEnabled, fadeIn, fadeOut,
      slot, polygonScale = PolygonScale.DEFAULT)

  /**
   * The Unit parameter is unused; it exists only so the method matches the subscriber signature
   * for source.changed.
   */
  private fun onRenderRequested(ignored: Unit) {
    if (isVisible) adapter?.renderOverlays(source.overlays)
  }

  /**
   * Each change is pushed to the adapter at once, and only the follow-up processing is batched.
   */
  private fun onOverlayUpdated(overlay: AbstractOverlay<*, *>) {
    adapter?.updateOverlay(overlay)
    notifyUpdate()
  }

  private fun onOverlayRemoved(overlay: Overlay) {
    adapter?.removeOverlay(overlay)
  }

  /**
   * For example, three overlay updates in one main-thread turn: the first sets the flag and
   * launches, and the next two see true and return. The coroutine then calls processUpdates once
   * and clears the flag.
   */
  private fun notifyUpdate() {
    if (!overlayUpdatesPending) {
      overlayUpdatesPending = true
      scope.launch {
        adapter?.processUpdates()
        overlayUpdatesPending = false
      }
    }
  }

  override fun attach(map: MapViewport) {
    super.attach(map)
    viewportDisposables += map.zoomed.subscribe(::onZoomChanged)
    // Seeding lastZoom with the current whole level means a zoomed event within that same level
    // does not trigger processZoomChange.
    lastZoom = map.zoomLevel.toInt()
    if (isVisible) adapter?.renderOverlays(source.overlays)
    viewportDisposables += isVisibleChanged.subscribe(::renderOnVisibilityChange)
  }

  /**
   * Hiding renders an empty set, which clears what the adapter shows without touching the source.
   */
  private fun renderOnVisibilityChange(visible: Boolean) {
    adapter?.renderOverlays(if (visible) source.overlays else emptySet())
  }

  private fun onZoomChanged(region: MapRegion) {
    // toInt truncates, so a move from 5.2 to 5.9 stays at 5 and is ignored, while 5.9 to 6.1 gives
    // 6 and calls processZoomChange.
    val zoomLevel = region.zoomLevel.toInt()
    if (zoomLevel != lastZoom) {
      lastZoom = zoomLevel
      adapter?.processZoomChange()
    }
  }

  override fun onFrameChanging(map: MapViewport, event: FrameChangingEvent) {}

  override fun retry() {}

  /**
   * Both subscription groups are released before the superclass disposes, so no more source or
   * viewport events reach the adapter afterwards.
   */
  override fun dispose() {
    cacheDisposables.dispose()
    viewportDisposables.dispose()
    super.dispose()
  }
}
