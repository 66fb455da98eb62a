/*
 * Shows features from a FeatureSource on a map by fetching them through PushLayerSupport, running
 * them through FeatureProcessPipeline (filter, sort, declutter, cluster) and passing the
 * pipeline's result to FeatureRenderer, which produces the overlays. Data flows from update() to
 * doUpdate, then to pushSupport, then to the delegate's render, then to show or hide, then to
 * filter, and finally to the pipeline callback that calls renderer.updateOverlays. currentFeatures
 * keeps the last unfiltered set, so option changes and map moves can refilter without fetching
 * again. Subscriptions are made in attach, cleared in removeFromMap and disposed together with the
 * coroutine scope in dispose.
 */
package com.weather.pangea.layer.feature

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.core.merge
import com.weather.pangea.core.nextId
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.data.Feature
import com.weather.pangea.data.FeatureClusterer
import com.weather.pangea.data.Temporal
import com.weather.pangea.geography.Declutterer
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.PushLayerSupport
import com.weather.pangea.layer.logText
import com.weather.pangea.layer.overlay.ShapeLayer
import com.weather.pangea.map.MapRegion
import com.weather.pangea.map.MapViewport
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import com.weather.pangea.source.feature.FeatureSource
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.TextScale
import kotlin.coroutines.CoroutineContext
import kotlin.math.floor
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * This class represents a [FeatureSource] layer that can be added directly to a [MapViewport]. It
 * is responsible for keeping the state of the source, processing styles, and updating itself
 * in order to display properly.
 */
class FeatureLayer @OptIn(ExperimentalPangeaApi::class) @JvmOverloads constructor(
    val source: FeatureSource,
    featureStyler: FeatureStyler = DefaultFeatureStyler,
    featureFilterer: FeatureFilterer? = null,
    private val featureComparator: Comparator<Feature>? = Comparator { a, b -> compareValues(b.weight, a.weight) },
    featureDeclutterer: Declutterer? = null,
    clusterEnabled: Boolean = false,
    clusterSpread: Double = 50.0,
    clusterStyler: ClusterStyler = DefaultClusterStyler,
    clusterMinimumPoints: Int = 2,
    clusterMaximumZoomLevel: Int = 25,
    backgroundThreshold: Int = 200,
    dedupingEnabled: Boolean = true,
    blendingEnabled: Boolean = true,
    val downSampleFactor: Int = 0,
    id: String = nextId("feature-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    backgroundContext: CoroutineContext = Dispatchers.Default,
    coroutineContext: CoroutineContext = Dispatchers.Main,
    isAnimate: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP,
    circleScale: CircleScale = CircleScale.DEFAULT,
    lineScale: LineScale = LineScale.DEFAULT,
    imageScale: ImageScale = ImageScale.DEFAULT,
    textScale: TextScale = TextScale.DEFAULT,
    polygonScale: PolygonScale = PolygonScale.DEFAULT

) : ShapeLayer(
    id = id,
    opacity = opacity,
    zoomRange = zoomRange,
    timeRange = timeRange,
    slidingEnabled = slidingEnabled,
    isAnimate = isAnimate,
    fadeIn = fadeIn,
    fadeOut = fadeOut,
    slot = slot,
    circleScale = circleScale,
    lineScale = lineScale,
    imageScale = imageScale,
    textScale = textScale,
    polygonScale = polygonScale
) {

    // Builds the layer from a FeatureLayerOptions bag. A null styler, cluster styler, id or
    // background context falls back to the same defaults the primary constructor uses.
    constructor(
        source: FeatureSource,
        options: FeatureLayerOptions
    ) : this(
        source = source,
        featureStyler = options.featureStyler ?: DefaultFeatureStyler,
        featureFilterer = options.featureFilterer,
        featureComparator = options.featureComparator,
        featureDeclutterer = options.featureDeclutterer,
        clusterEnabled = options.clusterEnabled,
        clusterSpread = options.clusterSpread,
        clusterStyler = options.clusterStyler ?: DefaultClusterStyler,
        clusterMinimumPoints = options.clusterMinimumPoints,
        clusterMaximumZoomLevel = options.clusterMaximumZoomLevel,
        dedupingEnabled = options.dedupingEnabled,
        blendingEnabled = options.blendingEnabled,
        downSampleFactor = options.downSampleFactor,
        id = options.id ?: nextId("feature-layer"),
        opacity = options.opacity,
        zoomRange = options.zoomRange,
        timeRange = options.timeRange,
        slidingEnabled = options.slidingEnabled,
        backgroundContext = options.backgroundContext ?: Dispatchers.Default,
        coroutineContext = options.coroutineContext,
        isAnimate = options.isAnimate,
        fadeIn = options.fadeIn,
        fadeOut = options.fadeOut,
        slot = options.slot,
        circleScale = options.circleScale,
        lineScale = options.lineScale,
        imageScale = options.imageScale,
        textScale = options.textScale,
        polygonScale = options.polygonScale
    )

    // Fixed-arity overload for callers that cannot use named or default arguments.
    // downSampleFactor is pinned to 0, and every parameter not listed here takes the primary
    // constructor's default.
    constructor(
        source: FeatureSource,
        featureStyler: FeatureStyler,
        featureFilterer: FeatureFilterer?,
        featureComparator: Comparator<Feature>?,
        featureDeclutterer: Declutterer?,
        clusterEnabled: Boolean,
        clusterSpread: Double,
        clusterStyler: ClusterStyler,
        clusterMinimumPoints: Int,
        clusterMaximumZoomLevel: Int,
        backgroundThreshold: Int,
        dedupingEnabled: Boolean,
        blendingEnabled: Boolean,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        backgroundContext: CoroutineContext,
        coroutineContext: CoroutineContext
    ) : this(
        source = source,
        featureStyler = featureStyler,
        featureFilterer = featureFilterer,
        featureComparator = featureComparator,
        featureDeclutterer = featureDeclutterer,
        clusterEnabled = clusterEnabled,
        clusterSpread = clusterSpread,
        clusterStyler = clusterStyler,
        clusterMinimumPoints = clusterMinimumPoints,
        clusterMaximumZoomLevel = clusterMaximumZoomLevel,
        backgroundThreshold = backgroundThreshold,
        dedupingEnabled = dedupingEnabled,
        blendingEnabled = blendingEnabled,
        downSampleFactor = 0,
        id = id,
        opacity = opacity,
        zoomRange = zoomRange,
        timeRange = timeRange,
        slidingEnabled = slidingEnabled,
        backgroundContext = backgroundContext,
        coroutineContext = coroutineContext
    )

    // Same as the previous overload, but also takes isAnimate. downSampleFactor is again pinned to
    // 0.
    constructor(
        source: FeatureSource,
        featureStyler: FeatureStyler,
        featureFilterer: FeatureFilterer?,
        featureComparator: Comparator<Feature>?,
        featureDeclutterer: Declutterer?,
        clusterEnabled: Boolean,
        clusterSpread: Double,
        clusterStyler: ClusterStyler,
        clusterMinimumPoints: Int,
        clusterMaximumZoomLevel: Int,
        backgroundThreshold: Int,
        dedupingEnabled: Boolean,
        blendingEnabled: Boolean,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        backgroundContext: CoroutineContext,
        coroutineContext: CoroutineContext,
        isAnimate: Boolean
    ) : this(
        source = source,
        featureStyler = featureStyler,
        featureFilterer = featureFilterer,
        featureComparator = featureComparator,
        featureDeclutterer = featureDeclutterer,
        clusterEnabled = clusterEnabled,
        clusterSpread = clusterSpread,
        clusterStyler = clusterStyler,
        clusterMinimumPoints = clusterMinimumPoints,
        clusterMaximumZoomLevel = clusterMaximumZoomLevel,
        backgroundThreshold = backgroundThreshold,
        dedupingEnabled = dedupingEnabled,
        blendingEnabled = blendingEnabled,
        downSampleFactor = 0,
        id = id,
        opacity = opacity,
        zoomRange = zoomRange,
        timeRange = timeRange,
        slidingEnabled = slidingEnabled,
        backgroundContext = backgroundContext,
        coroutineContext = coroutineContext,
        isAnimate = isAnimate
    )

    // Adds the fade ranges and forwards its arguments positionally. An exact 24-argument match
    // resolves to the overload that takes a slot, with LayerSlot.TOP filled in.
    constructor(
        source: FeatureSource,
        featureStyler: FeatureStyler,
        featureFilterer: FeatureFilterer?,
        featureComparator: Comparator<Feature>?,
        featureDeclutterer: Declutterer?,
        clusterEnabled: Boolean,
        clusterSpread: Double,
        clusterStyler: ClusterStyler,
        clusterMinimumPoints: Int,
        clusterMaximumZoomLevel: Int,
        backgroundThreshold: Int,
        dedupingEnabled: Boolean,
        blendingEnabled: Boolean,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        backgroundContext: CoroutineContext,
        coroutineContext: CoroutineContext,
        isAnimate: Boolean,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?
    ) : this(
        source,
        featureStyler,
        featureFilterer,
        featureComparator,
        featureDeclutterer,
        clusterEnabled,
        clusterSpread,
        clusterStyler,
        clusterMinimumPoints,
        clusterMaximumZoomLevel,
        backgroundThreshold,
        dedupingEnabled,
        blendingEnabled,
        id,
        opacity,
        zoomRange,
        timeRange,
        slidingEnabled,
        backgroundContext,
        coroutineContext,
        isAnimate,
        fadeIn,
        fadeOut,
        LayerSlot.TOP
    )

    // The explicit polygonScale argument matters for overload resolution. Without it, the named
    // arguments would match this constructor exactly, and Kotlin prefers a candidate that needs no
    // defaults, so the delegation would point back at itself instead of at the primary
    // constructor.
    constructor(
        source: FeatureSource,
        featureStyler: FeatureStyler,
        featureFilterer: FeatureFilterer?,
        featureComparator: Comparator<Feature>?,
        featureDeclutterer: Declutterer?,
        clusterEnabled: Boolean,
        clusterSpread: Double,
        clusterStyler: ClusterStyler,
        clusterMinimumPoints: Int,
        clusterMaximumZoomLevel: Int,
        backgroundThreshold: Int,
        dedupingEnabled: Boolean,
        blendingEnabled: Boolean,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        backgroundContext: CoroutineContext,
        coroutineContext: CoroutineContext,
        isAnimate: Boolean,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
        slot: LayerSlot
    ) : this(
        source = source,
        featureStyler = featureStyler,
        featureFilterer = featureFilterer,
        featureComparator = featureComparator,
        featureDeclutterer = featureDeclutterer,
        clusterEnabled = clusterEnabled,
        clusterSpread = clusterSpread,
        clusterStyler = clusterStyler,
        clusterMinimumPoints = clusterMinimumPoints,
        clusterMaximumZoomLevel = clusterMaximumZoomLevel,
        backgroundThreshold = backgroundThreshold,
        dedupingEnabled = dedupingEnabled,
        blendingEnabled = blendingEnabled,
        id = id,
        opacity = opacity,
        zoomRange = zoomRange,
        timeRange = timeRange,
        slidingEnabled = slidingEnabled,
        backgroundContext = backgroundContext,
        coroutineContext = coroutineContext,
        isAnimate = isAnimate,
        fadeIn = fadeIn,
        fadeOut = fadeOut,
        slot = slot,
        polygonScale = PolygonScale.DEFAULT
    )

    // The layer reads from exactly one source, the one it was built with.
    override val sources: List<Source> = listOf(source)
    // Reflects whatever overlays the renderer last produced, so it changes as the pipeline
    // delivers results.
    override val currentOverlays: Set<Overlay>
        get() = renderer.currentOverlays

    // SupervisorJob keeps a failing child coroutine from cancelling its siblings. The scope is
    // shared by the pipeline, the renderer and push support, and dispose cancels it.
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    // The result callback reads renderer when it runs, not when the pipeline is built, which is
    // why renderer can be declared below this field.
    private val pipeline = FeatureProcessPipeline(
        scope,
        backgroundThreshold,
        backgroundContext,
        id
    ) { features, clusters ->
        renderer.updateOverlays(
            features,
            clusters
        )
    }
    // Last feature set handed to filter, before filtering. Refilters caused by option changes or
    // map moves reuse it, and hide resets it to empty.
    private var currentFeatures: Set<Feature> = emptySet()
    // Set by show and cleared by hide. It lets repeated null renders skip redundant empty
    // refilters.
    private var displayIsShowing = false
    // The renderer starts with the constructor's stylers and shares this layer's scope. The
    // featureStyler and clusterStyler getters below read from it.
    private val renderer = FeatureRenderer(
        initialFeatureStyler = featureStyler,
        initialClusterStyler = clusterStyler,
        scope,
        id,
        ::adapter
    )
    // Holds the source.removed subscription made in attach.
    private val cacheDisposables = CompositeDisposable()
    // Holds the option-change and source-change subscriptions made in attach. Both composites are
    // cleared, not disposed, in removeFromMap, so a later attach can reuse them.
    private var updateDisposables: CompositeDisposable = CompositeDisposable()

    /** The styler used for features of this layer */
    val featureStyler: FeatureStyler
        get() = renderer.featureStyler

    /** The styler used for clusters of this layer */
    val clusterStyler: ClusterStyler
        get() = renderer.clusterStyler

    /** Event source for [featureFilterer] changes */
    val featureFiltererChanged: EventSource<Maybe<FeatureFilterer>> get() = featureFiltererSource
    // Emits a Maybe so that setting the filterer to null can be signalled as well as setting a
    // value.
    private val featureFiltererSource = createEventSource<Maybe<FeatureFilterer>>()
    // Inside this initializer, featureFilterer refers to the constructor parameter, which shadows
    // the property, so the delegate starts with the value passed in.
    var featureFilterer: FeatureFilterer? by optionalEvent(
        featureFiltererSource,
        featureFilterer
    )

    /** Event source for [clusterEnabled] changes */
    val clusterEnabledChanged: EventSource<Boolean> get() = clusterEnabledSource
    // Changes are handled in onClusterEnabledChanged, which rebuilds or drops the clusterer.
    private val clusterEnabledSource = createEventSource<Boolean>()
    // Starts with the constructor argument of the same name.
    var clusterEnabled: Boolean by event(clusterEnabledSource, clusterEnabled)

    /** Event source for [clusterSpread] changes */
    val clusterSpreadChanged: EventSource<Double> get() = clusterSpreadSource
    private val clusterSpreadSource = createEventSource<Double>()
    // The trailing block rejects negative spreads through require, which throws
    // IllegalArgumentException for a value such as -1.0.
    var clusterSpread: Double by event(
        clusterSpreadSource,
        clusterSpread
    ) { require(it >= 0.0) { "clusterSpread cannot be negative." } }

    /** Event source for [clusterMinimumPoints] changes */
    val clusterMinimumPointsChanged: EventSource<Int> get() = clusterMinimumPointsSource
    // Merged with the maximum-zoom and declutterer events in attach; any of them triggers a plain
    // refilter.
    private val clusterMinimumPointsSource = createEventSource<Int>()
    // Passed to the pipeline on every filter call together with the clusterer.
    var clusterMinimumPoints: Int by event(
        clusterMinimumPointsSource,
        clusterMinimumPoints
    )

    /** Event source for [clusterMaximumZoomLevel] changes */
    val clusterMaximumZoomLevelChanged: EventSource<Int> get() = clusterMaximumZoomLevelSource
    private val clusterMaximumZoomLevelSource = createEventSource<Int>()
    // Compared against the floored zoom in filter to decide whether the clusterer is passed at
    // all.
    var clusterMaximumZoomLevel: Int by event(
        clusterMaximumZoomLevelSource,
        clusterMaximumZoomLevel
    )

    /** Clusterer used while clustering is enabled, built from [clusterSpread]. */
    private var clusterer: FeatureClusterer? = null

    // In an init block, clusterEnabled and clusterSpread resolve to the constructor parameters.
    // The initial clusterer therefore uses the spread given at construction, and it stays null
    // when clustering starts disabled.
    init {
        if (clusterEnabled) {
            clusterer = FeatureClusterer(clusterSpread)
        }
    }

    /** Event source for [featureDeclutterer] changes */
    val featureDeclutterChanged: EventSource<Maybe<Declutterer>> get() = declutterSource
    // Like the filterer event, this uses Maybe so that clearing the declutterer is observable.
    private val declutterSource = createEventSource<Maybe<Declutterer>>()
    var featureDeclutterer: Declutterer? by optionalEvent(
        declutterSource,
        featureDeclutterer
    )

    /** Event source for [dedupingEnabled] changes */
    val dedupingEnabledChanged: EventSource<Boolean> get() = dedupingEnabledSource
    // Subscribed in attach to run a full update rather than a refilter, because the push delegate
    // reads this flag while fetching.
    private val dedupingEnabledSource = createEventSource<Boolean>()
    var dedupingEnabled: Boolean by event(dedupingEnabledSource, dedupingEnabled)

    /** Event source for [blendingEnabled] changes */
    val blendingEnabledChanged: EventSource<Boolean> get() = blendingEnabledSource
    // Handled the same way as deduping: a change causes a full update.
    private val blendingEnabledSource = createEventSource<Boolean>()
    var blendingEnabled: Boolean by event(blendingEnabledSource, blendingEnabled)

    // let gives access to the layer while building the delegate. The delegate's getters forward to
    // the layer's current state instead of copying it, so later changes to flags and times are
    // seen on the next fetch.
    private val pushSupport = let {
        val delegate = object : AbstractPushFeatureDelegate(source, this) {
            override val id: String get() = this@FeatureLayer.id
            override val tag get() = "FeatureLayer"
            // Builds the log text for a fetch: the five progress counters followed by the number
            // of features in the result.
            override fun describeProgress(progress: FetchProgress<Set<Feature>>): String {
                val size = progress.result.size
                return "[requested: ${progress.requested}, cached: ${progress.cached}, " +
                        "completed: ${progress.completed}, pending: ${progress.pending}, " +
                        "failed: ${progress.failed}] with $size features"
            }

            override val preloadTime: Instant? get() = this@FeatureLayer.preloadTime
            override val prefetchTime: Instant? get() = this@FeatureLayer.prefetchTime
            override val displayTime: Instant? get() = this@FeatureLayer.displayTime
            override val isPreloading: Boolean get() = this@FeatureLayer.isPreloading
            // Forwards loading state to the layer so it reflects in-flight fetches.
            override fun setLoading(isLoading: Boolean) = setLoadingState(isLoading)
            override val dedupingEnabled get() = this@FeatureLayer.dedupingEnabled
            override val blendingEnabled get() = this@FeatureLayer.blendingEnabled
            // Reads the constructor value, which never changes after construction.
            override val downSampleFactor: Int get() = this@FeatureLayer.downSampleFactor
            // Entry point for fetched data. A null set means nothing should be displayed;
            // otherwise the set replaces currentFeatures through show.
            override fun render(data: Set<Feature>?, viewport: MapViewport) {
                if (data == null) {
                    Logger.verbose(TAG) { "${id}: Hiding all features" }
                    hide(viewport)
                } else {
                    show(data, viewport)
                }
            }
        }
        // Receives the outcome of each fetch. A null error clears any earlier failure, and a
        // non-null error marks the layer as failed.
        PushLayerSupport(delegate, scope) { error ->
            if (error == null) clearFailure() else markFailure(error)
        }
    }

    // The early return keeps a second activate from running super.activate and update again.
    override fun activate() {
        if (isActive) return
        super.activate()
        update()
    }

    // Push support is stopped before the base layer deactivates, so no further fetch results are
    // rendered afterwards.
    override fun deactivate() {
        pushSupport.deactivate()
        super.deactivate()
    }

    // Completes the change sources so their subscribers finish. It then cancels the scope before
    // disposing the renderer, so pending pipeline and renderer work stops first, and finally
    // disposes both subscription composites for good.
    override fun dispose() {
        featureFiltererSource.complete()
        clusterEnabledSource.complete()
        clusterSpreadSource.complete()
        clusterMinimumPointsSource.complete()
        clusterMaximumZoomLevelSource.complete()
        scope.cancel()
        renderer.dispose()
        updateDisposables.dispose()
        cacheDisposables.dispose()
        super.dispose()
    }

    // The renderer receives the map's region before super.attach runs, so it already has a region
    // when the base layer starts working with the map.
    override fun attach(map: MapViewport) {
        renderer.changeRegion(map.region)
        super.attach(map)
        // Features the source removes are dropped from the renderer directly, without a refilter.
        cacheDisposables += source.removed.subscribe {
            for (feature in it) {
                renderer.removeFeature(feature)
            }
        }
        // Deduping and blending affect what push support fetches, so these changes run a full
        // update instead of a refilter.
        updateDisposables += dedupingEnabledChanged.subscribe { updateLayerOnFlagChange(it) }
        updateDisposables += blendingEnabledChanged.subscribe { updateLayerOnFlagChange(it) }
        // A new filterer only changes which features of currentFeatures pass, so a refilter is
        // enough and nothing is fetched again.
        updateDisposables += featureFiltererChanged.subscribe {
            onFeatureFiltererChanged(map, it)
        }
        updateDisposables += clusterEnabledChanged.subscribe {
            onClusterEnabledChanged(map, it)
        }
        updateDisposables += clusterSpreadChanged.subscribe {
            onClusterSpreadChanged(map, it)
        }
        // Minimum points, maximum zoom and declutterer all feed straight into pipeline.filter, so
        // one refilter subscription covers all three.
        updateDisposables += merge(
            clusterMinimumPointsChanged,
            clusterMaximumZoomLevelChanged,
            featureDeclutterChanged
        ).subscribe {
            refilterOnChange(map, it)
        }
        // When the source's data changes, the display time is reset and a forced update is
        // requested, so new data is fetched for the new sequence.
        updateDisposables += source
            .changed
            .subscribe {
                Logger.debug(TAG) {
                    // For temporal sources the log lists each time of the current sequence with
                    // its valid range; otherwise a fixed message is logged.
                    val sourceRuntime = if (source is Temporal) {
                        val times = source.currentSequence?.times.orEmpty().joinToString { time ->
                            "${time.logText} valid from ${time.validRange.start} to " +
                                    time.validRange.endInclusive
                        }
                        "Source at runtime: ${source.currentSequence?.runtime} has times for $times"
                    } else {
                        "Non temporal source updated"
                    }
                    "${id}: $sourceRuntime"
                }
                resetDisplayTime()
                update(true)
            }
    }

    // The emitted value is not needed because filter reads the featureFilterer property directly.
    private fun onFeatureFiltererChanged(map: MapViewport, it: Maybe<FeatureFilterer>) {
        filter(currentFeatures, map.region)
    }

    // Enabling builds a clusterer from the current spread; disabling sets it to null, so filter
    // passes no clusterer to the pipeline.
    private fun onClusterEnabledChanged(map: MapViewport, it: Boolean) {
        clusterer = it.takeIf { it }?.let { FeatureClusterer(clusterSpread) }
        filter(currentFeatures, map.region)
    }

    // While clustering is disabled, a spread change is only stored. The next enable reads
    // clusterSpread when it builds the clusterer.
    private fun onClusterSpreadChanged(map: MapViewport, it: Double) {
        if (clusterEnabled) {
            clusterer =
                FeatureClusterer(it)
            filter(currentFeatures, map.region)
        }
    }

    // The emitted value is ignored; the pipeline receives the current property values.
    private fun refilterOnChange(map: MapViewport, it: Any?) {
        filter(currentFeatures, map.region)
    }

    // The flag value is ignored; update reads it again through the push delegate.
    private fun updateLayerOnFlagChange(it: Boolean) {
        update()
    }

    // Clearing unsubscribes but keeps both composites usable, so a later attach can add new
    // subscriptions.
    override fun removeFromMap() {
        updateDisposables.clear()
        cacheDisposables.clear()
        super.removeFromMap()
    }

    // The map is non-null here because moves are reported only while attached. The renderer learns
    // the new region first, then the base layer reacts, then currentFeatures are refiltered for
    // the region, and finally the renderer processes the region change.
    override fun onMoved() {
        val region = map!!.region
        renderer.changeRegion(region)
        super.onMoved()
        filter(currentFeatures, region)
        renderer.processRegionChange()
    }

    // Prefetching is skipped when the layer is detached, inactive or the source is not ready.
    override fun prefetch() {
        super.prefetch()
        val map = map ?: return
        if (source.isReady && isActive) {
            pushSupport.prefetch(map)
        }
    }

    // Both a ready source and an active layer are required. Otherwise the update is skipped and
    // only logged.
    override fun doUpdate() {
        super.doUpdate()
        val map = map ?: return
        // While preloading with a display time, the current features are shown again
        if (source.isReady && isActive) {
            pushSupport.doUpdate(map)
            // Re-showing currentFeatures runs them through filter again without waiting for
            // fetched data.
            if (isPreloading && displayTime != null) {
                show(currentFeatures, map)
            }
        } else {
            Logger.debug(TAG) { "$id: Skipping update due to source ready ${source.isReady} or layer active $isActive" }
        }
    }

    // Does nothing while detached.
    override fun retry() {
        pushSupport.retry(map ?: return)
    }

    // Stores the set first so that later refilters reuse it. The zoom is floored before being
    // compared with clusterMaximumZoomLevel: with a maximum of 12, a zoom of 12.7 floors to 12 and
    // clusters, while 13.2 floors to 13 and passes a null clusterer.
    private fun filter(features: Set<Feature>, region: MapRegion) {
        currentFeatures = features
        val zoom = floor(region.zoomLevel)
        pipeline.filter(
            features,
            region,
            featureFilterer,
            featureComparator,
            featureDeclutterer,
            clusterer.takeIf { zoom <= clusterMaximumZoomLevel },
            clusterMinimumPoints
        )
    }

    // Runs only when something is showing. It empties currentFeatures and filters the empty set so
    // the pipeline hands an empty result to the renderer.
    private fun hide(viewport: MapViewport) {
        if (displayIsShowing) {
            this.displayIsShowing = false
            currentFeatures = emptySet()
            filter(currentFeatures, viewport.region)
        }
    }

    // Marks the display as showing so a later null render will hide it.
    private fun show(features: Set<Feature>, viewport: MapViewport) {
        Logger.verbose(TAG) {
            "$id: Showing ${features.size} before filtering"
        }
        this.displayIsShowing = true
        filter(features, viewport.region)
    }

    /**
     * Forces a complete redraw of features with the current [featureStyler] that are in the
     * current viewport's bounds.
     *
     * This is a more extreme version of [restyle]. Note that this is usually not necessary.
     * For example if a feature's properties have changed. The only reason to call this is if style
     * needs to be applied to a feature outside of the normal mechanism of [FeatureSource] works.
     */
    fun restyle() {
        // Clearing first drops every rendered feature, so restyle draws all features in the
        // viewport again with the current styler.
        renderer.clear()
        renderer.restyle()
    }

    /**
     * Forces a complete redraw of feature with id [featureId]. The feature will be rendered with
     * [featureStyler] and must be within the viewport's bounds.
     *
     * This is a more extreme version of [restyle]. Note that this is usually not necessary.
     * For example if a feature's properties have changed. The only reason to call this is if style
     * needs to be applied to a feature outside of the normal mechanism of [FeatureSource] works.
     */
    fun restyle(featureId: String) {
        // Only the feature with this id is dropped, so restyle redraws just that one.
        renderer.removeFeatureId(featureId)
        renderer.restyle()
    }

    /**
     * Forces a complete redraw of features with ids in [featureIds]. The features will be rendered
     * with [featureStyler] and must be within the viewport's bounds.
     *
     * This is a more extreme version of [restyle]. Note that this is usually not necessary.
     * For example if a feature's properties have changed. The only reason to call this is if style
     * needs to be applied to a feature outside of the normal mechanism of [FeatureSource] works.
     */
    fun restyleIds(featureIds: List<String>) {
        // Converted to a HashSet before removal, so the ids are passed as a set rather than the
        // given list.
        renderer.removeFeatureIds(featureIds.toHashSet())
        renderer.restyle()
    }

    /**
     * Forces a complete redraw of [features]. The features will be rendered with [featureStyler] and
     * must be within the viewport's bounds.
     *
     * This is a more extreme version of [restyle]. Note that this is usually not necessary.
     * For example if a feature's properties have changed. The only reason to call this is if style
     * needs to be applied to a feature outside of the normal mechanism of [FeatureSource] works.
     */
    fun restyle(features: List<Feature>) {
        // Each listed feature is removed from the renderer before a single restyle redraws them.
        features.forEach(renderer::removeFeature)
        renderer.restyle()
    }

    /**
     * Forces a complete redraw of [feature]. The feature will be rendered with [featureStyler] and
     * must be within the viewport's bounds.
     *
     * This is a more extreme version of [restyle]. Note that this is usually not necessary.
     * For example if a feature's properties have changed. The only reason to call this is if style
     * needs to be applied to a feature outside of the normal mechanism of [FeatureSource] works.
     */
    fun restyle(feature: Feature) {
        // Removing the feature first makes the following restyle draw it again.
        renderer.removeFeature(feature)
        renderer.restyle()
    }

    /**
     * Generates a [FeatureLayerOptions] with the properties of this layer.
     */
    @ExperimentalPangeaApi
    fun toOptions(): FeatureLayerOptions {
        // Aliasing the layer is needed because inside apply, this is the options object and the
        // property names clash.
        val optionsSource = this
        val options = FeatureLayerOptions().apply {
            featureStyler = optionsSource.featureStyler
            featureFilterer = optionsSource.featureFilterer
            featureComparator = optionsSource.featureComparator
            featureDeclutterer = optionsSource.featureDeclutterer
            id = optionsSource.id
            // Takes the scope's combined context, which includes the SupervisorJob added in the
            // constructor, not just the context passed in.
            coroutineContext = optionsSource.scope.coroutineContext
            clusterStyler = optionsSource.clusterStyler
            clusterEnabled = optionsSource.clusterEnabled
            clusterSpread = optionsSource.clusterSpread
            clusterMinimumPoints = optionsSource.clusterMinimumPoints
            clusterMaximumZoomLevel = optionsSource.clusterMaximumZoomLevel
            dedupingEnabled = optionsSource.dedupingEnabled
            blendingEnabled = optionsSource.blendingEnabled
            downSampleFactor = optionsSource.downSampleFactor
            opacity = optionsSource.opacity
            zoomRange = optionsSource.zoomRange
            fadeIn = optionsSource.fadeIn
            fadeOut = optionsSource.fadeOut
            slot = optionsSource.slot
            timeRange = optionsSource.timeRange
            slidingEnabled = optionsSource.slidingEnabled
            isAnimate = optionsSource.isAnimate
            circleScale = optionsSource.circleScale
            lineScale = optionsSource.lineScale
            textScale = optionsSource.textScale
            polygonScale = optionsSource.polygonScale
            imageScale = optionsSource.imageScale
        }
        return options
    }

    // DEFAULT_CLUSTER_SPREAD equals the 50.0 default of the clusterSpread constructor parameter.
    // TAG is the log tag used by every Logger call in this class.
    companion object {
        /** Default spread used when clustering features. */
        const val DEFAULT_CLUSTER_SPREAD = 50.0

        private const val TAG = "FeatureLayer"
    }
}
