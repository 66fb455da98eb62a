/*
 * Provides an engine-agnostic map viewport that keeps camera, loading, movement, basemap, locale
 * and world-view state, and exposes each one as an event source that engine subclasses feed
 * through the public setters. Layers, sources and images live in a stack and caches, and the init
 * subscriptions keep isLoading, activation state and three per-slot layer lists in step with them
 * while calling the subclass layer hooks. Every camera helper builds a ViewOptions that flows
 * through move, convertViewOptions and moveView into the abstract jump, fly or move camera call,
 * and each await variant suspends until that call's Boolean callback fires. Import clears the map
 * and then reapplies options in a fixed order: settings, animator, camera, content, slide, and
 * finally a basemap change whose callback runs the automation. Dispose completes the event
 * sources, then releases the containers, and releases the subscriptions last.
 */
package com.weather.pangea.map

import android.graphics.Bitmap
import com.weather.pangea.core.Activatable
import com.weather.pangea.core.ActivatableReference
import com.weather.pangea.core.Cache
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.Padding
import com.weather.pangea.core.Point
import com.weather.pangea.core.Size
import com.weather.pangea.core.Stack
import com.weather.pangea.core.StackArrangedEvent
import com.weather.pangea.core.StackEntry
import com.weather.pangea.core.Tile
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.becameFalse
import com.weather.pangea.core.becameTrue
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.eventSourceOf
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.core.plusAssign
import com.weather.pangea.data.createTransparentBitmap
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.geography.toMeters
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.location.LocationLayer
import com.weather.pangea.source.Source
import com.weather.pangea.time.Animator
import com.weather.pangea.time.FrameSpan
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import com.weather.pangea.visual.Image
import com.weather.pangea.visual.add
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import java.util.Locale

/**
 * Subclasses bind this class to a rendering engine by implementing the abstract camera, capture,
 * conversion and basemap members. Density scales the 256 dp tile edge that the zoom, scale and
 * offset math uses.
 */
abstract class MapViewport(
    initialRegion: MapRegion,
    options: MapViewportOptions,
    density: Double = 1.0,
) : Activatable {
    /**
     * A fully resolved camera target passed to jumpCamera, flyCamera and moveCamera.
     * convertViewOptions fills every field, taking the current region value for any field the
     * request leaves unset.
     */
    data class CameraState(
        val geoCenter: GeoPoint,
        val zoomLevel: Double,
        val bearing: Double,
        val pitch: Double,
    )

    companion object {
        /**
         * Tile edge in density-independent pixels. It is multiplied by density into
         * tileDimensionSize for the Mercator pixel conversions.
         */
        private const val TILE_DIMENSION_DP = 256

        /**
         * Public limits for callers. The clamping inside this class uses zoomRange and pitchRange
         * instead.
         */
        const val ZOOM_LOWER_LIMIT = 0.0
        const val ZOOM_UPPER_LIMIT = 25.0
        const val PITCH_LOWER_LIMIT = 0.0
        const val PITCH_UPPER_LIMIT = 85.0

        private const val TAG = "MapViewport"

        /**
         * A 1x1 transparent bitmap shared by all viewports. When it is non-null it is registered
         * in images under "__empty", and import removes every image key except that one.
         */
        private val EMPTY_IMAGE: Bitmap? = createTransparentBitmap(1, 1)
    }

    abstract val engine: Any
    /**
     * Defaults to Mercator, and the default setProjection ignores its argument, so import's
     * setProjection call changes nothing unless a subclass overrides both.
     */
    open val projection: MapProjection
        get() = MapProjection.MERCATOR

    open fun setProjection(projection: MapProjection) {
        // Only the Mercator projection is supported by default
    }

    /**
     * Written only by dispose; isDisposed reads it.
     */
    private var disposed = false
    final override val isDisposed: Boolean get() = disposed

    /**
     * Pixel tile edge after density, truncated by toInt. For example, density 1.5 gives 384 and
     * density 2.0 gives 512.
     */
    private val tileDimensionSize = (TILE_DIMENSION_DP * density).toInt()

    abstract var zoomRange: DoubleRange
    abstract var pitchRange: DoubleRange
    abstract val size: Size

    /**
     * Receives the animator only when this viewport creates it. An animator supplied through
     * options is never placed here, so activate, deactivate and dispose reach it only through the
     * reference in the created case.
     */
    private val animatorReference = ActivatableReference()
    /**
     * Animator that controls the playhead, playback action and tweening
     */
    val animator: Animator = options.animator ?: run {
        // Runs only when options carry no animator; the new instance is registered in
        // animatorReference before it is returned.
        val newAnimator = options.createAnimator()
        animatorReference.setReference(newAnimator)
        newAnimator
    }

    /**
     * Backs isActive, which starts as true; activated and deactivated are derived from this same
     * source.
     */
    private val activeSource: TriggerableEventSource<Boolean> = createEventSource()
    final override var isActive: Boolean by event(activeSource, true)
        private set

    val activated: EventSource<Unit> get() = activeSource.becameTrue()
    val deactivated: EventSource<Unit> get() = activeSource.becameFalse()

    /**
     * A negative timeout turns off both the animator delay in the frameChanging handler and the
     * resume in each layer's loaded handler.
     */
    private val loadingTimeoutSource: TriggerableEventSource<TimeSpan> = createEventSource()
    var loadingTimeout: TimeSpan by event(loadingTimeoutSource, options.loadingTimeout)
    val loadingTimeoutChanged: EventSource<TimeSpan> get() = loadingTimeoutSource

    abstract var maximumBounds: GeoBounds?

    abstract val behaviors: MapBehaviors
    abstract val touch: MapTouch

    /**
     * Backs region and is exposed as moved; the zoom, rotate and tilt trackers all read from it.
     */
    private val regionChangedSource: TriggerableEventSource<MapRegion> = createEventSource()

    /**
     * Backs isLoading. It is written by the source and layer handlers, which recompute it through
     * sourcesAndLayersLoading.
     */
    private val loadingSource: TriggerableEventSource<Boolean> = createEventSource()
    var isLoading: Boolean by event(loadingSource, false)
        private set

    val loaded: EventSource<Unit> get() = loadingSource.becameFalse()
    val loading: EventSource<Unit> get() = loadingSource.becameTrue()

    /**
     * Backs isMoving. Inside this class only setMovingState writes it, and its moveEnded stream
     * feeds all three region-property trackers.
     */
    private val movingSource: TriggerableEventSource<Boolean> = createEventSource()
    var isMoving: Boolean by event(movingSource, false)
        private set

    val moveEnded: EventSource<Unit> get() = movingSource.becameFalse()
    val movedStarted: EventSource<Unit> get() = movingSource.becameTrue()
    val moved: EventSource<MapRegion> get() = regionChangedSource

    /**
     * Written only through setRegionTo. The camera methods here request moves but never assign it,
     * so it holds whatever setRegionTo last reported.
     */
    var region: MapRegion by event(regionChangedSource, initialRegion)
        private set

    /**
     * Each tracker receives the initial region, the moved and moveEnded streams, and a selector
     * for one property; this one selects zoomLevel, and the two below select bearing and pitch.
     */
    private val zoomRegionChanges = RegionPropertyChangeEvents(
        initialRegion,
        moved,
        moveEnded
    ) { it.zoomLevel }
    val zoomStarted: EventSource<Unit> get() = zoomRegionChanges.started
    val zoomEnded: EventSource<Unit> get() = zoomRegionChanges.ended
    val zoomed: EventSource<MapRegion> get() = zoomRegionChanges.changed
    val isZooming: Boolean get() = zoomRegionChanges.isChanging

    private val rotateRegionChanges = RegionPropertyChangeEvents(
        initialRegion,
        moved,
        moveEnded
    ) { it.bearing }
    val rotateStarted: EventSource<Unit> get() = rotateRegionChanges.started
    val rotateEnded: EventSource<Unit> get() = rotateRegionChanges.ended
    val rotated: EventSource<MapRegion> get() = rotateRegionChanges.changed
    val isRotating: Boolean get() = rotateRegionChanges.isChanging

    private val tiltChangeEvents = RegionPropertyChangeEvents(
        initialRegion,
        moved,
        moveEnded
    ) { it.pitch }

    val tiltStarted: EventSource<Unit> get() = tiltChangeEvents.started
    val tiltEnded: EventSource<Unit> get() = tiltChangeEvents.ended
    val tilted: EventSource<MapRegion> get() = tiltChangeEvents.changed
    val isTilting: Boolean get() = tiltChangeEvents.isChanging

    val geoCenter: GeoPoint get() = region.geoCenter
    val bearing: Double get() = region.bearing
    /**
     * The default camera has zero distance and uses geoCenter for both points; the default orient
     * only logs a warning.
     */
    @ExperimentalPangeaApi
    open val camera: CameraOptions
        get() = CameraOptions(0.toMeters(), geoCenter, geoCenter)
    val pitch: Double get() = region.pitch
    val zoomLevel: Double get() = region.zoomLevel
    val bounds: GeoBounds get() = region.bounds
    /**
     * Derived from the current region's bounds, so it changes only when setRegionTo supplies a new
     * region.
     */
    val isAntimeridianVisible: Boolean get() = bounds.isCrossingAntimeridian()

    /**
     * Holds a plain placeholder object until setBasemapTo records a value. Nothing here applies a
     * basemap to the engine.
     */
    var basemap: Any = Any()
        private set

    private val basemapChangingSource: TriggerableEventSource<Boolean> = createEventSource()
    var isBasemapChanging: Boolean by event(basemapChangingSource, false)
        private set

    /**
     * Built once at construction, unlike the other derived streams, which call becameTrue or
     * becameFalse anew on each read.
     */
    val basemapChanging: EventSource<Unit> = basemapChangingSource.becameTrue()
    val basemapChanged: EventSource<Unit> = basemapChangingSource.becameFalse()

    /**
     * locale has a public setter, while worldView changes only through changeWorldView or import.
     */
    private val localeSource: TriggerableEventSource<Maybe<Locale>> = createEventSource()
    var locale: Locale? by optionalEvent(localeSource, options.locale)
    val localeChanged: EventSource<Maybe<Locale>> get() = localeSource

    private val worldViewSource: TriggerableEventSource<Maybe<WorldView>> = createEventSource()
    var worldView: WorldView? by optionalEvent(worldViewSource, options.worldView)
        private set
    val worldViewChanged: EventSource<Maybe<WorldView>> get() = worldViewSource

    /**
     * An open property, so a subclass that supports projections can supply its own source.
     */
    open val projectionChanged: EventSource<MapProjection> = eventSourceOf<MapProjection>()

    val images = Cache<String, Image>().apply {
        EMPTY_IMAGE?.also { image -> add("__empty", image) }
    }
    /**
     * The three lists below mirror layer order within each LayerSlot. onAdd, onRemove, onArrange
     * and changeLayerSlot keep them in step with the stack, and their indices are what the
     * slot-aware hooks receive.
     */
    val layers = Stack<Layer>()
    private val bottomLayers = mutableListOf<Layer>()
    private val middleLayers = mutableListOf<Layer>()
    private val topLayers = mutableListOf<Layer>()
    val sources = Cache<String, Source>()

    /**
     * Holds the init subscriptions and every per-source and per-layer subscription made with
     * subscribeAndAutoDispose; dispose releases it last.
     */
    private val disposables = CompositeDisposable()

    /**
     * applyAutomation runs before any subscription is made, so the automation start time and frame
     * are set on the animator first. The handlers then catch every later layer or source addition
     * from processOptions or import.
     */
    init {
        Logger.debug(TAG) { "$this created" }
        applyAutomation(options)
        disposables += layers.added.subscribe(::onAdd)
        disposables += layers.removed.subscribe(::onRemove)
        disposables += layers.arranged.subscribe(::onArrange)
        // A first-time add has a null previous value, so it passes the filter and only gets
        // setActive. Replacing a key with a different instance disposes the old one. Re-adding the
        // same instance is filtered out, so it is neither disposed nor re-activated.
        disposables += sources.added.subscribe { events ->
            events.filter { event -> event.previous !== event.value }.forEach { event ->
                Logger.debug(TAG) { "Source ${event.value} was replaced in $this" }
                event.previous?.dispose()
                event.value.setActive(isActive)
            }
            Logger.debug(TAG) {
                "Sources ${events.map { it.key }} added to $this for a total of ${sources.size} sources"
            }
            // Every added event subscribes to ready, including same-instance re-adds. A source
            // that is not ready yet forces isLoading to true at once, and its ready event later
            // recomputes isLoading over all sources and layers.
            events.forEach { event ->
                event.value.ready.subscribeAndAutoDispose(disposables) {
                    isLoading = sourcesAndLayersLoading
                }
                if (!event.value.isReady) {
                    isLoading = true
                }
            }
        }
        // Recomputes isLoading before disposing each removed source.
        disposables += sources.removed.subscribe { events ->
            Logger.debug(TAG) {
                "Sources ${events.map { it.key }} removed from $this reducing the total to ${sources.size} sources"
            }
            isLoading = sourcesAndLayersLoading
            events.forEach { event -> event.value.dispose() }
        }
        // Each layer is notified before the timeout check. For example, with a 5 s timeout and a
        // layer still loading its animation frame, the animator is delayed by 5 s, and the loaded
        // handler in onAdd resumes it once no layer is loading.
        disposables += animator.frameChanging.subscribe { event ->
            layers.items.values.forEach { layer -> layer.onFrameChanging(this, event) }
            if (!loadingTimeout.isNegative && layers.items.values.isAnimationLoading()) {
                animator.delay(loadingTimeout)
            }
        }
    }

    /**
     * True while any source is not ready or any layer is loading
     */
    private val sourcesAndLayersLoading: Boolean
        get() = sources.entries.any { !it.value.isReady } || layers.items.values.any { it.isLoading }

    /**
     * Guarded by isActive, so repeated calls do nothing. Layers and sources added later take the
     * current state through setActive in their add handlers.
     */
    override fun activate() {
        if (!isActive) {
            Logger.debug(TAG) { "$this activated" }
            isActive = true
            animatorReference.activate()
            layers.items.forEach { pair -> pair.value.activate() }
            sources.entries.forEach { pair -> pair.value.activate() }
        }
    }

    /**
     * Each call logs and sets the flag, deactivates every layer and source, and deactivates the
     * animator reference last, in reverse of activate.
     */
    override fun deactivate() {
        Logger.debug(TAG) { "$this deactivated" }
        isActive = false
        layers.items.forEach { pair -> pair.value.deactivate() }
        sources.entries.forEach { pair -> pair.value.deactivate() }
        animatorReference.deactivate()
    }

    /**
     * The flags are set first so that isActive and isDisposed are false and true before any
     * completion reaches subscribers. The event sources are completed next, then the containers,
     * behaviors, touch and animator are disposed, and the subscriptions in disposables are
     * released last.
     */
    override fun dispose() {
        Logger.debug(TAG) { "$this disposed" }

        isActive = false
        disposed = true

        loadingSource.complete()
        movingSource.complete()
        regionChangedSource.complete()
        zoomRegionChanges.complete()
        tiltChangeEvents.complete()
        rotateRegionChanges.complete()
        localeSource.complete()
        worldViewSource.complete()

        layers.dispose()
        sources.dispose()
        images.dispose()
        behaviors.dispose()
        touch.dispose()
        animatorReference.dispose()
        disposables.dispose()
    }

    /**
     * Maps a Boolean to activate or deactivate. It is used to match new sources and layers to the
     * viewport's current state.
     */
    private fun Activatable.setActive(active: Boolean) {
        if (active) {
            activate()
        } else {
            deactivate()
        }
    }

    /**
     * Set the moving state value
     */
    fun setMovingState(isMoving: Boolean) {
        // The only writer of isMoving, so the engine side must call it for moveEnded and the zoom,
        // rotate and tilt end events to fire.
        this.isMoving = isMoving
    }

    /**
     * Sets [isBasemapChanging] boolean value
     */
    fun setBasemapChangingState(isBasemapChanging: Boolean) {
        // The only writer of isBasemapChanging, which drives basemapChanging and basemapChanged.
        this.isBasemapChanging = isBasemapChanging
    }

    /**
     * Sets basemap value. Does not actually perform the basemap update.
     */
    fun setBasemapTo(basemap: Any) {
        // Records the value only; changeBasemap is the method that asks the engine to switch.
        this.basemap = basemap
    }

    /**
     * The only writer of region. Each call emits on moved and so feeds the three property
     * trackers.
     */
    fun setRegionTo(region: MapRegion) {
        this.region = region
    }

    /**
     * Adds the layer to this map
     */
    open fun initializeLayerForMap(layer: Layer) {
        // Called from onAdd after the layer's active state is set and before the addLayer hooks.
        // An override can replace how a layer attaches to the map.
        layer.addToMap(this)
    }

    /**
     * Applies automation settings once the basemap has changed: starts playback when auto play is
     * requested and moves the map to the automation location.
     *
     * @param automation automation settings
     */
    @ExperimentalPangeaApi
    fun applyAutomationAfterLoad(automation: AutomationOptions?) {
        // Runs from the importBasemap callback. Playback starts only when autoPlay is exactly
        // true; a null automation or autoPlay value does nothing.
        if (automation?.animator?.autoPlay == true) {
            animator.play()
        }

        // A ViewOptions position moves the map, with no animation unless the location supplies
        // one. A CameraOptions position goes to orient, whose default only logs. Any other
        // position type is ignored.
        automation?.location?.also { location ->
            when (val position = location.position) {
                is ViewOptions -> {
                    move(position, location.animation ?: AnimationOptions.NOT_ANIMATING)
                }
                is CameraOptions -> {
                    orient(position)
                }
            }
        }
    }

    /**
     * Slides the animator from the start time to the time the options were exported,
     * when sliding is enabled.
     */
    private fun slideAnimator(options: MapViewportOptions, automation: AutomationOptions?) {
        // The automation start time wins over the options start time, and a null value is passed
        // on unchanged. Nothing slides unless the options record an export time and sliding is
        // enabled on the animator.
        val startTime = automation?.animator?.startTime ?: options.animatorOptions?.startTime
        val exported = options.exported
        if (exported != null && animator.slidingEnabled) {
            animator.slideBy(startTime, exported)
        }
    }

    /**
     * No-op by default
     */
    open fun addLayer(layer: Layer, index: Int) {
    }

    /**
     * No-op by default
     */
    open fun removeLayer(layer: Layer, index: Int) {
    }

    /**
     * No-op by default
     */
    open fun arrangeLayer(layer: Layer, previousIndex: Int, newIndex: Int) {
    }

    /**
     * No-op by default
     */
    open fun addLayer(layer: Layer, index: Int, slot: LayerSlot) {
    }

    /**
     * No-op by default
     */
    open fun removeLayer(layer: Layer, index: Int, slot: LayerSlot) {
    }

    /**
     * No-op by default
     */
    open fun arrangeLayer(layer: Layer, previousIndex: Int, newIndex: Int, slot: LayerSlot) {
    }

    /**
     * No-op by default
     */
    open fun moveLayer(layer: Layer, fromSlot: LayerSlot, fromIndex: Int, toSlot: LayerSlot, toIndex: Int) {
    }

    /**
     * Runs for each batch the stack adds. Each layer is checked, subscribed for loading changes
     * and slot moves, given the current active state, initialized, and then reported to both
     * addLayer hooks.
     */
    private fun onAdd(stackEntries: List<StackEntry<Layer>>) {
        Logger.debug(TAG) {
            "Layers ${stackEntries.map { it.id }} added to $this for a total of ${layers.size} layers"
        }
        stackEntries.forEach { entry ->
            val item = entry.item
            // The count includes the layer just added, so adding a second LocationLayer gives 2
            // and check throws IllegalStateException.
            if (item is LocationLayer) {
                check(layers.items.values.count { it is LocationLayer } <= 1) {
                    "A map may only have a single LocationLayer"
                }
            }
            // Recomputes loading across everything. When the timeout is non-negative and no layer
            // is loading its animation, it resumes the animator that the frameChanging handler may
            // have delayed.
            item.loaded.subscribeAndAutoDispose(disposables) {
                isLoading = sourcesAndLayersLoading
                if (!loadingTimeout.isNegative && !layers.items.values.isAnimationLoading()) {
                    animator.resume()
                }
            }
            item.loading.subscribeAndAutoDispose(disposables) {
                isLoading = true
            }
            // A layer that is already loading when it arrives sets isLoading at once, without
            // waiting for its loading event.
            if (item.isLoading) {
                isLoading = true
            }
            // The slot has already changed on the layer when this fires, so changeLayerSlot has to
            // find the old slot by searching the lists.
            item.slotChanged.subscribeAndAutoDispose(disposables) {
                changeLayerSlot(item)
            }
            item.setActive(isActive)
            initializeLayerForMap(item)
            addLayer(item, entry.index)
            // insertLayerIntoSlot runs before the hook is called, so the slot list already holds
            // the layer when the subclass sees the slot index.
            addLayer(item, insertLayerIntoSlot(item), item.slot)
        }
    }

    /**
     * Recomputes loading once per batch, then handles each layer: the slot index is taken while
     * the layer is removed from its slot list, both removeLayer hooks are called, and the layer is
     * disposed last.
     */
    private fun onRemove(stackEntries: List<StackEntry<Layer>>) {
        Logger.debug(TAG) {
            "Layers ${stackEntries.map { it.id }} removed from $this reducing the total to ${layers.size} layers"
        }
        isLoading = sourcesAndLayersLoading
        stackEntries.forEach { entry ->
            val item = entry.item
            val slotIndex = removeLayerFromSlot(item, item.slot)
            removeLayer(item, entry.index)
            removeLayer(item, slotIndex, item.slot)
            item.dispose()
        }
    }

    /**
     * Removes the layer from its slot list and reinserts it at its new stacked position. The stack
     * indices go to one arrangeLayer hook and the slot indices to the other.
     */
    private fun onArrange(event: StackArrangedEvent<Layer>) {
        val item = event.item
        val fromSlotIndex = removeLayerFromSlot(item, item.slot)
        val toSlotIndex = insertLayerIntoSlot(item)
        arrangeLayer(item, event.previousIndex, event.index)
        arrangeLayer(item, fromSlotIndex, toSlotIndex, item.slot)
    }

    /**
     * layer.slot already names the new slot, so the old slot comes from list membership. The layer
     * is moved between lists and the subclass gets both slot and index pairs.
     */
    private fun changeLayerSlot(layer: Layer) {
        val fromSlot = slotForLayer(layer)
        val fromIndex = removeLayerFromSlot(layer, fromSlot)
        val toIndex = insertLayerIntoSlot(layer)
        moveLayer(layer, fromSlot, fromIndex, layer.slot, toIndex)
    }

    /**
     * Throws IllegalArgumentException when the layer is in none of the three lists.
     */
    private fun slotForLayer(layer: Layer): LayerSlot = when {
        bottomLayers.contains(layer) -> LayerSlot.BOTTOM
        middleLayers.contains(layer) -> LayerSlot.MIDDLE
        topLayers.contains(layer) -> LayerSlot.TOP
        else -> throw IllegalArgumentException("${layer.id} is not any the viewport")
    }

    /**
     * The layer must be in that slot's list. Otherwise indexOf returns -1 and removeAt throws
     * IndexOutOfBoundsException.
     */
    private fun removeLayerFromSlot(layer: Layer, slot: LayerSlot): Int {
        val slotLayers = layersForSlot(slot)
        val index = slotLayers.indexOf(layer)
        slotLayers.removeAt(index)
        return index
    }

    /**
     * Places the layer in the list for its current slot at the position from
     * layers.slottedIndexOf, and returns that position for the slot hooks. List.add throws if the
     * position exceeds the list size.
     */
    private fun insertLayerIntoSlot(layer: Layer): Int {
        val slotLayers = layersForSlot(layer.slot)
        val index = layers.slottedIndexOf(layer)
        slotLayers.add(index, layer)
        return index
    }

    /**
     * The when is exhaustive over LayerSlot, so a new slot value would fail to compile here until
     * a list is added for it.
     */
    private fun layersForSlot(slot: LayerSlot): MutableList<Layer> = when (slot) {
        LayerSlot.BOTTOM -> bottomLayers
        LayerSlot.MIDDLE -> middleLayers
        LayerSlot.TOP -> topLayers
    }

    abstract fun convertToScreen(geoPoint: GeoPoint): Point

    abstract fun convertToGeo(screenPoint: Point): GeoPoint

    /**
     * Uses the density-scaled tile edge, so at the same bounds and size a denser screen yields a
     * different zoom. fit calls this with the padded viewport size.
     */
    open fun calculateZoomForBounds(bounds: GeoBounds, size: Size): Double =
        MercatorProjection.convertToZoom(
            bounds = bounds,
            size = size,
            dimension = tileDimensionSize
        )

    /**
     * Screen center point of the map
     */
    fun getScreenCenter(): Point = Point(size.width / 2, size.height / 2)

    /**
     * Scale for the current zoom level at the density-scaled tile edge.
     */
    open fun getScale(): Double = MercatorProjection.convertToScale(zoomLevel, tileDimensionSize)

    /**
     * Uses default ExportOptions; the default export logs and returns null.
     */
    @ExperimentalPangeaApi
    fun export(): String? = export(ExportOptions())

    /**
     * Imports a map without import options
     */
    @ExperimentalPangeaApi
    fun import(options: MapViewportOptions) {
        import(options, null)
    }

    /**
     * Imports a map. All sources, layers and images (except the empty image) are cleared before the
     * options are applied.
     *
     * @param options MapOptions to import
     * @param importOptions ImportOptions
     */
    @ExperimentalPangeaApi
    open fun import(options: MapViewportOptions, importOptions: ImportOptions? = null) {
        // clear all sources and layers
        sources.clear()
        // Images are filtered rather than cleared, so the shared "__empty" image survives each
        // import.
        layers.clear()
        images.apply {
            remove(keys.filter { it != "__empty" })
        }

        // The animator is stopped before its settings, storyboard and playhead are replaced below.
        animator.stop()

        // automation from the import options takes precedence over the one in the options
        val automation: AutomationOptions? = importOptions?.automation ?: options.automation

        // Map-level settings are applied before the camera move, so the zoomRange and pitchRange
        // that convertViewOptions clamps against are the imported ones.
        setProjection(options.projection)
        loadingTimeout = options.loadingTimeout
        maximumBounds = options.maximumBounds
        zoomRange = options.zoomRange
        pitchRange = options.pitchRange
        locale = options.locale
        worldView = options.worldView

        // behaviors
        val behaviors = options.behaviors
        if (behaviors != null) {
            this.behaviors.change(behaviors)
        }

        // animator
        this.animator.dwellRate = options.animatorOptions?.dwellRate

        // A null value leaves looping on; only an explicit false turns it off.
        this.animator.loopingEnabled = options.animatorOptions?.loopingEnabled != false

        // without a story board use a single frame that doesn't increment
        this.animator.storyBoard = options.animatorOptions?.storyBoard ?: listOf(FrameSpan(1, TimeSpan.ZERO))

        // automation.animator.frame overrides options.animatorOptions?.frameTween
        val frameTween = automation?.animator?.frame?.toDouble() ?: options.animatorOptions?.frameTween ?: 1.0
        // The frame must come after the storyboard assignment because length depends on it. For
        // example, a frame of 12 with a length of 8 tweens to 8.0.
        this.animator.playhead.tween(frameTween.coerceAtMost(this.animator.length.toDouble())) // cap the frame at the animator's length

        this.animator.playRate = options.animatorOptions?.playRate ?: TimeSpan(milliseconds = 150L) // default to 150ms, if null

        // Sliding is on unless it is explicitly false, while tweening below is on only when it is
        // explicitly true.
        this.animator.slidingEnabled = options.animatorOptions?.slidingEnabled != false // enabled unless explicitly disabled

        this.animator.slidingRate = options.animatorOptions?.slidingRate ?: TimeSpan(seconds = 1L) // default to 1s, if null

        this.animator.tweeningEnabled = options.animatorOptions?.tweeningEnabled == true

        this.animator.tweeningRate = options.animatorOptions?.tweeningRate

        // The precedence is the automation start time, then the options start time, then the
        // current time.
        this.animator.startTime = (
            automation?.animator?.startTime // automation
                ?: options.animatorOptions?.startTime // config
                ?: currentTime // default
        )

        // apply camera/location
        val location = ViewOptions(
            geoCenter = options.geoCenter,
            zoomLevel = options.zoomLevel,
            bearing = options.bearing,
            pitch = options.pitch
        )

        // Uses the single-argument move, which passes a default-constructed AnimationOptions.
        move(location)

        // Content is added after the camera is placed, then the animator slides, and the basemap
        // change comes last, because its callback starts playback and moves to the automation
        // location.
        addSourcesAndLayers(options)
        slideAnimator(options, automation)
        importBasemap(options, automation)
    }

    /**
     * Changes the basemap to the one in the options and applies the automation once the basemap has changed.
     */
    @ExperimentalPangeaApi
    open fun importBasemap(options: MapViewportOptions, automation: AutomationOptions?) {
        // When the options have no basemap, Maybe(null) is passed to changeBasemap; the automation
        // runs only when the subclass invokes the callback.
        changeBasemap(options.basemap ?: Maybe(null)) {
            applyAutomationAfterLoad(automation)
        }
    }

    /**
     * Applies the behaviors, sources and layers from the options, and slides the animator when the
     * options do not provide their own animator.
     */
    fun processOptions(options: MapViewportOptions) {
        // Unlike import, this clears nothing and leaves the camera and animator settings alone.
        // The slide happens only when the viewport created its own animator.
        val behaviors = options.behaviors
        if (behaviors != null) {
            this.behaviors.change(behaviors)
        }
        addSourcesAndLayers(options)
        if (options.animator == null) {
            slideAnimator(options, options.automation)
        }
    }

    /**
     * Add sources and layers from MapViewportOptions.
     */
    private fun addSourcesAndLayers(options: MapViewportOptions) {
        // Layers are added one at a time, so onAdd runs once per layer in the options' order.
        sources.add(options.sources)
        options.layers.forEach { layer ->
            layers += layer
        }
        images.add(options.images)
    }

    /**
     * Applies the automation start time and frame to the animator. Does not start the
     * animator.
     */
    private fun applyAutomation(options: MapViewportOptions) {
        // Called from init. Only non-null automation values are applied; the frame is converted
        // with toInt before the playhead moves.
        options.automation?.animator?.also { automator ->
            val startTime = automator.startTime
            if (startTime != null) {
                animator.startTime = startTime
            }

            val frame = automator.frame
            if (frame != null) {
                animator.playhead.move(frame.toInt())
            }
        }
    }

    /**
     * Changes the map basemap, invoking [callback] once the basemap has finished changing.
     */
    abstract fun changeBasemap(basemap: Any, callback: () -> Unit)

    /**
     * The only path besides import that changes worldView, because its setter is private.
     */
    fun changeWorldView(worldView: WorldView?) {
        this.worldView = worldView
    }

    @ExperimentalPangeaApi
    open fun export(options: ExportOptions): String? {
        Logger.info(TAG) { "Exporting is not supported by this MapViewport, $this" }
        return null
    }

    /**
     * Defaults to the current bounds and zoom. The zoom is converted to an integer tile level for
     * the given tile width, and no zoomRange limit is applied here.
     */
    open fun <TileT : Tile> calculateTiles(
        bounds: GeoBounds = this.bounds,
        zoomLevel: Double = this.zoomLevel,
        tileSize: Size = Tile.SIZE_256,
        tileScheme: TileScheme = TileScheme.WMTS,
        factory: (zoom: Int, x: Int, y: Int, tileSize: Size) -> TileT
    ): List<TileT> = MercatorProjection.calculateTiles(
        bounds,
        MercatorProjection.convertZoomToDimension(zoomLevel, tileSize.width.toInt()),
        tileSize.width.toInt(),
        tileScheme,
        factory
    )

    /**
     * Calculated tiles based on region zoomLevel and projection
     *
     * @param region — Region of interest
     * @param tileSize — Size of each tile
     * @param tileScheme
     * @param factory — Factory lambda used to produce tile object
     *
     * @see [Tile]
     * @see [zoomRange]
     */
    fun <TileT : Tile> calculateTiles(
        region: MapRegion,
        tileSize: Size = Tile.SIZE_256,
        tileScheme: TileScheme = TileScheme.WMTS,
        factory: (zoom: Int, x: Int, y: Int, tileSize: Size) -> TileT
    ): List<TileT> = calculateTiles(region, IntRange(zoomRange.first.roundToInt(), zoomRange.last.roundToInt()), tileSize, tileScheme, factory)

    /**
     * The level is capped at the range's upper end and rejected below its lower end. For example,
     * with a range of 3..10, a region level of 12 uses 10, and a level of 2 returns an empty list.
     */
    open fun <TileT : Tile> calculateTiles(
        region: MapRegion,
        zoomRange: IntRange,
        tileSize: Size = Tile.SIZE_256,
        tileScheme: TileScheme = TileScheme.WMTS,
        factory: (zoom: Int, x: Int, y: Int, tileSize: Size) -> TileT
    ): List<TileT> {
        val zoomLevel = MercatorProjection.convertZoomToDimension(region.zoomLevel, tileSize.width.toInt())
        val zoom = zoomLevel.coerceAtMost(zoomRange.last)

        if (zoom < zoomRange.first) return emptyList()

        return MercatorProjection.calculateTiles(region.bounds, zoom, tileSize.width.toInt(), tileScheme, factory)
    }

    /**
     * Uses the current region with an explicit integer zoom range.
     */
    fun <TileT : Tile> calculateTiles(
        zoomRange: IntRange,
        tileSize: Size = Tile.SIZE_256,
        tileScheme: TileScheme = TileScheme.WMTS,
        factory: (zoom: Int, x: Int, y: Int, tileSize: Size) -> TileT
    ): List<TileT> = calculateTiles(region, zoomRange, tileSize, tileScheme, factory)

    /**
     * Missing options fall back to the current region and to zoomRange rounded to integers. For
     * example, 2.4..14.6 becomes 2..15.
     */
    fun <TileT : Tile> calculateTiles(
        options: CalculateTilesOptions,
        factory: (zoom: Int, x: Int, y: Int, tileSize: Size) -> TileT
    ): List<TileT> {
        val region = options.region ?: this.region
        val zoomRange = options.zoomRange ?: this.zoomRange.let { IntRange(it.first.roundToInt(), it.last.roundToInt()) }
        val tileSize = options.tileSize
        val tileScheme = options.tileScheme
        return calculateTiles(region, zoomRange, tileSize, tileScheme, factory)
    }

    /**
     * Cancelling the caller disposes the pending capture; a failed capture gives null. The
     * cancellable continuation ignores a bitmap that arrives after cancellation.
     */
    suspend fun awaitCapture(): Bitmap? =
        suspendCancellableCoroutine { continuation ->
            capture { bitmap -> continuation.resume(bitmap) }.also { disposable ->
                continuation.invokeOnCancellation { disposable.dispose() }
            }
        }

    /**
     * The callback receives null on failure. The returned Disposable is what awaitCapture disposes
     * when the caller is cancelled.
     */
    abstract fun capture(callback: (Bitmap?) -> Unit): Disposable

    /**
     * Implementations must invoke the callback exactly once; the await helpers resume on it and
     * pass its Boolean through.
     */
    abstract fun flyCamera(camera: CameraState, animation: AnimationOptions, callback: (Boolean) -> Unit)

    abstract fun jumpCamera(camera: CameraState, callback: (Boolean) -> Unit)

    @ExperimentalPangeaApi
    open fun orient(camera: CameraOptions) {
        Logger.warn(TAG) { "Orient is not supported by this engine" }
    }

    abstract fun moveCamera(camera: CameraState, animation: AnimationOptions, callback: (Boolean) -> Unit)

    /**
     * Without an origin or offset, unset fields take current values, and zoom and pitch are
     * clamped; bearing never is. With them, the geo center is shifted in pixel space so that the
     * requested point lands at origin plus offset instead of the screen center.
     */
    open fun convertViewOptions(view: ViewOptions): CameraState {
        // without an origin or offset the requested values are used as they are
        if (view.offset == null && view.origin == null) {
            return CameraState(
                view.geoCenter ?: geoCenter,
                view.zoomLevel?.coerceIn(zoomRange) ?: zoomLevel,
                view.bearing ?: bearing,
                view.pitch?.coerceIn(pitchRange) ?: pitch
            )
        }

        val screenCenter = Point(size.width / 2.0, size.height / 2.0)

        // For example, on a 400x800 screen whose center is (200,400), an origin of (100,300) plus
        // an offset of (20,10) gives (120,310). The delta is then (80,90), which moves the camera
        // center right and down so the requested point appears at (120,310).
        var (screenX, screenY) = view.origin ?: screenCenter
        view.offset?.also { offset ->
            screenX += offset.x
            screenY += offset.y
        }

        val deltaX = screenCenter.x - screenX
        val deltaY = screenCenter.y - screenY

        // use current values for any options that have not been defined
        val baseZoom = (view.zoomLevel ?: zoomLevel).coerceIn(zoomRange)
        val baseGeoCenter = view.geoCenter ?: geoCenter
        // The conversion uses the clamped zoom and the density-scaled tile edge, so the pixel
        // delta matches the zoom the camera will actually use.
        val baseCenter = MercatorProjection.convertToPixel(baseGeoCenter, baseZoom, tileDimensionSize)

        // apply offset to new geocenter
        val adjustedCenter = MercatorProjection.convertToGeo(Point(baseCenter.x + deltaX, baseCenter.y + deltaY), baseZoom, tileDimensionSize)

        return CameraState(
            adjustedCenter,
            baseZoom,
            view.bearing ?: bearing,
            view.pitch?.coerceIn(pitchRange) ?: pitch
        )
    }

    /**
     * With animation off and a target that matches the current camera exactly, the callback gets
     * true without any engine call. Otherwise, no animation jumps, flying animation flies, and any
     * other animation uses moveCamera.
     */
    private fun moveView(change: CameraState, animation: AnimationOptions, callback: (Boolean) -> Unit) {
        if (!animation.enabled) {
            // nothing to do when the camera is already in place
            if (geoCenter == change.geoCenter && zoomLevel == change.zoomLevel &&
                bearing == change.bearing && pitch == change.pitch
            ) {
                callback(true)
                return
            }
            jumpCamera(change, callback)
            return
        }
        if (animation.flying) {
            flyCamera(change, animation, callback)
            return
        }
        moveCamera(change, animation, callback)
    }

    /**
     * Not cancellable. It resumes with the callback's Boolean, so a callback invoked twice would
     * throw IllegalStateException from the second resume.
     */
    private suspend inline fun awaitCompletion(crossinline work: (callback: (Boolean) -> Unit) -> Unit): Boolean =
        suspendCoroutine { continuation ->
            work { completed -> continuation.resume(completed) }
        }

    /**
     * Changes the basemap used by the viewport
     */
    fun changeBasemap(basemap: Any) {
        // Passes an empty callback.
        changeBasemap(basemap) {}
    }

    /**
     * Changes the basemap used by the viewport and suspends until it has changed
     */
    suspend fun awaitChangeBasemap(basemap: Any) {
        // Resumes once the subclass invokes the change callback; it does not respond to
        // cancellation.
        suspendCoroutine { continuation ->
            changeBasemap(basemap) { continuation.resume(Unit) }
        }
    }

    /**
     * Pans map to the [geoPoint]
     */
    fun center(
        geoPoint: GeoPoint,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (result: Boolean) -> Unit
    ) {
        // Only the geo center is set, so zoom, bearing and pitch stay as they are.
        move(
            ViewOptions(geoCenter = geoPoint),
            animation,
            callback
        )
    }

    /**
     * Pans map to the [geoPoint]
     */
    fun center(geoPoint: GeoPoint) {
        // Changes the center with no animation and ignores the result.
        center(geoPoint, AnimationOptions.NOT_ANIMATING) {}
    }

    /**
     * Pans map to the [geoPoint]
     */
    fun center(geoPoint: GeoPoint, animation: AnimationOptions) {
        center(geoPoint, animation) {}
    }

    suspend fun awaitCenter(geoPoint: GeoPoint, animation: AnimationOptions = AnimationOptions.NOT_ANIMATING): Boolean =
        awaitCompletion { callback -> center(geoPoint, animation, callback) }

    /**
     * Calculates and moves (zoom/pan) to fit the [bounds] into view, using instant animation.
     */
    fun fit(bounds: GeoBounds) {
        // Fits the bounds with no padding, no animation and no result callback.
        fit(bounds, Padding.NONE, AnimationOptions.NOT_ANIMATING) {}
    }

    /**
     * Calculates and moves (zoom/pan) to fit the [bounds] into view, using instant animation.
     */
    fun fit(bounds: GeoBounds, padding: Padding) {
        fit(bounds, padding, AnimationOptions.NOT_ANIMATING) {}
    }

    /**
     * Calculates and moves (zoom/pan) to fit the [bounds] into view
     */
    fun fit(bounds: GeoBounds, padding: Padding, animation: AnimationOptions) {
        fit(bounds, padding, animation) {}
    }

    /**
     * The origin sits at the center of the padded area before the offset is added. For example, a
     * 1000x800 screen with left 100, right 100, top 50 and bottom 150 padding gives an 800x600
     * area, origin (400,300) and offset (100,50), so the bounds center lands at (500,350). Bearing
     * and pitch are reset to 0.
     */
    open fun fit(
        bounds: GeoBounds,
        padding: Padding = Padding.NONE,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (result: Boolean) -> Unit = {}
    ) {
        val viewportWidth = size.width - padding.left - padding.right
        val viewportHeight = size.height - padding.top - padding.bottom
        // Negative sizes are clamped to 0 only for the zoom calculation; the origin below uses the
        // unclamped values.
        val viewportSize = Size(viewportWidth.coerceAtLeast(0.0), viewportHeight.coerceAtLeast(0.0))
        val zoomLevel = calculateZoomForBounds(bounds, viewportSize)

        val origin = Point(viewportWidth / 2, viewportHeight / 2)
        val offset = Point(padding.left, padding.top)
        val viewOptions = ViewOptions(
            geoCenter = bounds.center,
            zoomLevel = zoomLevel,
            bearing = 0.0,
            pitch = 0.0,
            origin = origin,
            offset = offset
        )
        move(viewOptions, animation, callback)
    }

    /**
     * Resumes with the Boolean from the underlying move.
     */
    suspend fun awaitFit(
        bounds: GeoBounds,
        padding: Padding = Padding.NONE,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING
    ): Boolean = awaitCompletion { callback -> fit(bounds, padding, animation, callback) }

    /**
     * Moves the map to the given [view]
     */
    fun move(view: ViewOptions) {
        // Passes a default-constructed AnimationOptions, while the other overloads default to
        // NOT_ANIMATING.
        move(view, AnimationOptions()) {}
    }

    /**
     * Moves the map to the given [view]
     */
    fun move(
        view: ViewOptions,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (result: Boolean) -> Unit
    ) {
        // Every camera helper ends here: the view is resolved against the current state and then
        // dispatched by animation mode.
        moveView(convertViewOptions(view), animation, callback)
    }

    /**
     * Moves the map to the given [view]
     */
    fun move(view: ViewOptions, animation: AnimationOptions) {
        move(view, animation) {}
    }

    /**
     * Suspends until the engine callback reports the result.
     */
    suspend fun awaitMove(view: ViewOptions, animation: AnimationOptions = AnimationOptions.NOT_ANIMATING): Boolean =
        awaitCompletion { callback -> move(view, animation, callback) }

    /**
     * Pans the map by the screen [offset]
     */
    fun pan(
        offset: Point,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (result: Boolean) -> Unit
    ) {
        // The offset is relative to the screen center. For example, on a 400x800 screen an offset
        // of (50,-100) makes the geo point under (250,300) the new center.
        val halfWidth = size.width / 2
        val halfHeight = size.height / 2
        val geoPoint = convertToGeo(Point(offset.x + halfWidth, offset.y + halfHeight))
        move(ViewOptions(geoPoint), animation, callback)
    }

    /**
     * Pans the map by the screen [offset]
     */
    fun pan(offset: Point, animation: AnimationOptions) {
        pan(offset, animation) {}
    }

    /**
     * Pans the map by the screen [offset]
     */
    fun pan(offset: Point) {
        pan(offset, AnimationOptions.NOT_ANIMATING) {}
    }

    suspend fun awaitPan(offset: Point, animation: AnimationOptions = AnimationOptions.NOT_ANIMATING): Boolean =
        awaitCompletion { callback -> pan(offset, animation, callback) }

    /**
     * Rotates/spins the map to the absolute [bearing]
     */
    fun rotate(
        bearing: Double,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (result: Boolean) -> Unit
    ) {
        // Sets only the bearing, which convertViewOptions passes through without clamping.
        move(ViewOptions(bearing = bearing), animation, callback)
    }

    /**
     * Rotates/spins the map to the absolute [bearing]
     */
    fun rotate(bearing: Double) {
        rotate(bearing, AnimationOptions.NOT_ANIMATING) {}
    }

    /**
     * Rotates/spins the map to the absolute [bearing]
     */
    fun rotate(bearing: Double, animation: AnimationOptions) {
        rotate(bearing, animation) {}
    }

    /**
     * Suspends until the engine callback reports the result.
     */
    suspend fun awaitRotate(bearing: Double, animation: AnimationOptions = AnimationOptions.NOT_ANIMATING): Boolean =
        awaitCompletion { callback -> rotate(bearing, animation, callback) }

    /**
     * Changes the camera tilt angle
     */
    fun tilt(
        pitch: Double,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (result: Boolean) -> Unit
    ) {
        // Sets only the pitch, which is clamped to pitchRange during conversion.
        move(ViewOptions(pitch = pitch), animation, callback)
    }

    /**
     * Changes the camera tilt angle
     */
    fun tilt(pitch: Double) {
        tilt(pitch, AnimationOptions.NOT_ANIMATING) {}
    }

    /**
     * Changes the camera tilt angle
     */
    fun tilt(pitch: Double, animation: AnimationOptions) {
        tilt(pitch, animation) {}
    }

    /**
     * Changes the camera pitch/tilt angle
     */
    suspend fun awaitTilt(pitch: Double, animation: AnimationOptions = AnimationOptions.NOT_ANIMATING): Boolean =
        awaitCompletion { callback -> tilt(pitch, animation, callback) }

    /**
     * Zooms to the [level]
     */
    fun zoom(
        level: Double,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (result: Boolean) -> Unit
    ) {
        // Sets only the zoom level, which is clamped to zoomRange during conversion.
        move(ViewOptions(zoomLevel = level), animation, callback)
    }

    /**
     * Zooms to the [level]
     */
    fun zoom(level: Double) {
        zoom(level, AnimationOptions.NOT_ANIMATING) {}
    }

    /**
     * Zooms to the [level]
     */
    fun zoom(level: Double, animation: AnimationOptions) {
        zoom(level, animation) {}
    }

    /**
     * Suspends until the engine callback reports the result.
     */
    suspend fun awaitZoom(level: Double, animation: AnimationOptions = AnimationOptions.NOT_ANIMATING): Boolean =
        awaitCompletion { callback -> zoom(level, animation, callback) }

    /**
     * Zooms in by 1
     */
    fun zoomIn(
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (result: Boolean) -> Unit
    ) {
        // Adds 1 to the current level and leaves clamping to zoomRange. For example, with a range
        // ending at 22, a level of 21.5 goes to 22.0 rather than 22.5.
        zoom(zoomLevel + 1, animation, callback)
    }

    /**
     * Zooms in by 1
     */
    fun zoomIn() {
        zoomIn(AnimationOptions.NOT_ANIMATING) {}
    }

    /**
     * Zooms in by 1
     */
    fun zoomIn(animation: AnimationOptions) {
        zoomIn(animation) {}
    }

    /**
     * Suspends until the engine callback reports the result.
     */
    suspend fun awaitZoomIn(animation: AnimationOptions = AnimationOptions.NOT_ANIMATING): Boolean =
        awaitCompletion { callback -> zoomIn(animation, callback) }

    /**
     * Zooms out by 1, not going below zoom level 0
     */
    fun zoomOut(
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (result: Boolean) -> Unit
    ) {
        // Floors the level at 0 before zoomRange clamping. For example, 0.4 becomes 0.0 instead of
        // -0.6.
        zoom((zoomLevel - 1).coerceAtLeast(0.0), animation, callback)
    }

    /**
     * Zooms out by 1, not going below zoom level 0
     */
    fun zoomOut() {
        zoomOut(AnimationOptions.NOT_ANIMATING) {}
    }

    /**
     * Zooms out by 1, not going below zoom level 0
     */
    fun zoomOut(animation: AnimationOptions) {
        zoomOut(animation) {}
    }

    /**
     * Suspends until the engine callback reports the result.
     */
    suspend fun awaitZoomOut(animation: AnimationOptions = AnimationOptions.NOT_ANIMATING): Boolean =
        awaitCompletion { callback -> zoomOut(animation, callback) }
}
