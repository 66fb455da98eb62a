package com.weather.pangea.layer.heatmap

import kotlinx.coroutines.SupervisorJob
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.data.Feature
import com.weather.pangea.data.HeatPoint
import com.weather.pangea.data.PointFeature
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.PushLayerSupport
import com.weather.pangea.layer.feature.AbstractPushFeatureDelegate
import com.weather.pangea.layer.feature.FeatureFilterer
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import com.weather.pangea.source.feature.FeatureSource
import com.weather.pangea.visual.CYAN
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.ColorStep
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.RED
import com.weather.pangea.visual.YELLOW
import com.weather.pangea.visual.colorOfRgba
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

/**
 * A layer that shows a heatmap of supplied [HeatPoint]s
 *
 * @param source The [FeatureSource] providers features for the heatmap to display.
 *
 * @param convertFeature A function that takes a [Feature] and returns the "intensity" to display on the heatmap.
 * Defaults to returning 1.0 for all features.
 *
 * @param blendingEnabled When enabled the current [HeatmapLayer] will blend with the layer below it
 *
 * @param intensity
 * Controls how much the pixels in each heatmap "bloom" will be added to each other.
 * Higher values will result in all values of the heatmap being exaggerated, basically meaning a larger value range
 * between the min and max values in the data set.
 *
 * @param palette
 * The [Palette] used for the color ramp of the heatmap
 *
 * @param radius
 * The radius of the blur of each heat point radius. Larger values of radius will result in larger heat bloom sizes and
 * will visually appear "blurrier".
 *
 * @param id A unique identifier for this layer.
 *
 * @param opacity Controls the opacity of the layer.
 *
 * @param zoomRange Sets the range of zoom levels at which this layer will be visible.
 *
 * @param timeRange Sets the time range over which this layer will fetch imagery.
 *
 * @param isAnimate If true, then snapshot spacing is determined by [zoomRange], allowing this
 * layer to animate. Setting this to false, will cause it to fallback to using
 * [Source.effectiveDuration].
 *
 * @param coroutineContext on which the data will be fetched.
 */
class HeatmapLayer(
    source: FeatureSource,
    convertFeature: (Feature) -> Double = DEFAULT_CONVERT_FEATURE,
    featureFilterer: FeatureFilterer? = null,
    blendingEnabled: Boolean = true,
    intensity: CalculatedDouble = DoubleLiteral(1.0),
    palette: Palette = DEFAULT_PALETTE,
    radius: CalculatedDouble = DEFAULT_RADIUS,
    id: String = nextId("heatmap-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    isAnimate: Boolean = true,
    coroutineContext: CoroutineContext = Dispatchers.Main,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP,
) : Layer(id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate, fadeIn, fadeOut, slot) {

    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineContext)

    @InternalPangeaApi
    override var adapter: HeatmapAdapter? = null
        set(value) {
            field = value
            // A newly set adapter is given the points already computed, so it shows current data
            // without waiting for the next fetch. Setting null renders nothing.
            value?.render(currentHeatPoints)
        }

    /**
     * Cache of heat points keyed by feature, relying on PointFeature equality and hashing. Entries
     * are removed when the source removes their features and cleared when convertFeature changes.
     */
    private val featureMap: MutableMap<PointFeature, HeatPoint> = mutableMapOf()

    /**
     * The currently displayed heatpoints
     */
    private var currentHeatPoints: List<HeatPoint> = emptyList()

    /**
     * Holds the last data pushed to the layer, before filtering, so a filterer or conversion
     * change can be re-applied without fetching again. Null means there is nothing to show.
     */
    private var currentFeatures: Set<Feature>? = null

    override val sources: List<Source> = listOf(source)
    val source: FeatureSource = source

    private val cacheDisposables = CompositeDisposable()
    private var updateDisposables = CompositeDisposable()

    // region events

    /**
     * Used to convert a [Feature] to the "intensity" value to display on the heatmap.
     */
    val convertFeatureChanged: EventSource<(Feature) -> Double>
        get() = convertFeatureSource

    private val convertFeatureSource: TriggerableEventSource<(Feature) -> Double> = createEventSource()
    var convertFeature: (Feature) -> Double by event(convertFeatureSource, convertFeature)

    /**
     * When set, controls what features will be processed and from which features will be filtered out.
     */
    val featureFiltererChanged: EventSource<Maybe<FeatureFilterer>>
        get() = featureFiltererSource

    private val featureFiltererSource: TriggerableEventSource<Maybe<FeatureFilterer>> = createEventSource()
    var featureFilterer: FeatureFilterer? by optionalEvent(featureFiltererSource, featureFilterer)

    /**
     * Controls how much the pixels in each heatmap "bloom" will be added to each other.
     * Higher values will result in all values of the heatmap being exaggerated, basically meaning a larger value range
     * between the min and max values in the data set.
     */
    val intensityChanged: EventSource<CalculatedDouble>
        get() = intensitySource
    private val intensitySource = createEventSource<CalculatedDouble>()
    var intensity: CalculatedDouble by event(intensitySource, intensity)

    /**
     * The [Palette] used for the color ramp of the heatmap
     */
    val paletteChanged: EventSource<Palette>
        get() = paletteSource

    private val paletteSource = createEventSource<Palette>()
    var palette: Palette by event(paletteSource, palette)

    /**
     * The radius of the blur of each heat point radius. Larger values of radius will result in larger heat bloom sizes and
     * will visually appear "blurrier".
     *
     * If the [CalculatedDouble] is a [DoubleLiteral], then setting it to an invalid value that is less than 1 will
     * result in an [IllegalArgumentException] being thrown. If you supply a more complex [CalculatedDouble] its
     * your responsibility to ensure the values it returns are valid.
     */
    val radiusChanged: EventSource<CalculatedDouble>
        get() = radiusSource

    private val radiusSource = createEventSource<CalculatedDouble>()
    var radius: CalculatedDouble by event(radiusSource, radius) {
        // Only a DoubleLiteral is checked: DoubleLiteral(0.5) throws, DoubleLiteral(1.0) passes.
        // Any other CalculatedDouble is accepted without checks.
        require((it as? DoubleLiteral)?.value?.let { v -> v >= 1 } ?: true) { "Invalid radius $it, values must be greater than or equal to 1" }
    }

    /**
     * When enabled the current [HeatmapLayer] will blend with the layer below it
     */
    val blendingEnabledChanged: EventSource<Boolean>
        get() = blendingEnabledSource

    private val blendingEnabledSource = createEventSource<Boolean>()
    var blendingEnabled: Boolean by event(blendingEnabledSource, blendingEnabled)

    //endregion

    private val pushSupport = PushLayerSupport<Set<Feature>>(
        object : AbstractPushFeatureDelegate(source, this@HeatmapLayer) {
            override val tag: String get() = TAG
            override val id: String get() = this@HeatmapLayer.id
            override val displayTime: Instant? get() = this@HeatmapLayer.displayTime
            override val preloadTime: Instant? get() = this@HeatmapLayer.preloadTime
            override val isPreloading: Boolean get() = this@HeatmapLayer.isPreloading
            override val prefetchTime: Instant? get() = this@HeatmapLayer.prefetchTime
            override val blendingEnabled: Boolean get() = this@HeatmapLayer.blendingEnabled

            override fun render(data: Set<Feature>?, viewport: MapViewport) {
                // The unfiltered set is stored so a later filterer change starts from the full
                // data.
                currentFeatures = data
                processFeatures(data)
            }

            override fun describeProgress(progress: FetchProgress<Set<Feature>>): String =
                "[requested: ${progress.requested}, cached: ${progress.cached}, completed: ${progress.completed}, " +
                    "pending: ${progress.pending}, failed: ${progress.failed}] with ${progress.result.size} features"

            override val dedupingEnabled = true
            override fun setLoading(isLoading: Boolean) {
                this@HeatmapLayer.setLoadingState(isLoading)
            }
            override val downSampleFactor = 0

        },
        scope
    )

    init {
        // Re-runs filtering on the data already held. Cached heat points are reused, because
        // filtering does not change intensity.
        featureFiltererChanged.subscribe { processFeatures(currentFeatures) }
    }

    private fun hideFeatures() {
        currentHeatPoints = emptyList()
        adapter?.render(emptyList())
    }

    private fun processFeatures(features: Set<Feature>?) {
        // Null data clears the display. An empty set also ends up rendering an empty list, but
        // through showFeatures.
        if (features == null) {
            hideFeatures()
        } else {
            showFeatures(
                features
                    .let {
                        // If there is no filterer, just use the original features set
                        featureFilterer?.filterFeatures(features.toList())?.toSet() ?: features
                    }
            )
        }
    }

    /**
     * Shows the processed features on the heatmap
     * Only [PointFeature] types are processed.
     */
    private fun showFeatures(features: Set<Feature>) {
        // Features that are not PointFeature are silently dropped, so a set of only such features
        // renders an empty heatmap.
        currentHeatPoints = features
            .filterIsInstance<PointFeature>()
            .map { pointFeature ->
                featureMap.getOrPut(pointFeature) {
                    with(pointFeature) {
                        HeatPoint(feature = pointFeature, value = convertFeature(pointFeature))
                    }
                }
            }
        adapter?.render(currentHeatPoints)
    }

    override fun activate() {
        // Guards against a second activation triggering a redundant update.
        if (isActive) return
        super.activate()
        update()
    }

    override fun attach(map: MapViewport) {
        super.attach(map)
        // Cached points are dropped when the source removes their features, so featureMap does not
        // keep growing with features that are gone.
        cacheDisposables += source.removed.subscribe { features ->
            features
                .filterIsInstance<PointFeature>()
                .forEach { featureMap.remove(it) }
        }
        cacheDisposables += convertFeatureChanged.subscribe {
            // The cache is cleared before reprocessing. Otherwise getOrPut would return the
            // HeatPoints built with the previous convertFeature.
            featureMap.clear()
            processFeatures(currentFeatures)
        }
        updateDisposables += blendingEnabledChanged.subscribe { update() }
        updateDisposables += source.changed.subscribe {
            // The display time is reset before the update so the new source data is fetched for
            // the reset time rather than the old one.
            resetDisplayTime()
            update(true)
        }
    }

    override fun deactivate() {
        // Push support is stopped before the base layer deactivates.
        pushSupport.deactivate()
        super.deactivate()
    }

    override fun dispose() {
        // The adapter is disposed before it is cleared. Setting null through the setter triggers
        // no render.
        adapter?.dispose()
        adapter = null
        scope.cancel()

        // Completing every event source ends their subscribers, including the filterer
        // subscription made in init.
        convertFeatureSource.complete()
        featureFiltererSource.complete()
        blendingEnabledSource.complete()
        intensitySource.complete()
        paletteSource.complete()
        radiusSource.complete()

        // These are disposed for good here, whereas removeFromMap only clears them. Clearing drops
        // the subscriptions made in attach, so attaching again does not register them twice.
        updateDisposables.dispose()
        cacheDisposables.dispose()
        super.dispose()
    }

    override fun doUpdate() {
        super.doUpdate()
        map?.let { viewport ->
            if (source.isReady && isActive) {
                pushSupport.doUpdate(viewport)
            }
        }
    }

    override fun prefetch() {
        super.prefetch()
        map?.let { viewport ->
            if (source.isReady && isActive) {
                pushSupport.prefetch(viewport)
            }
        }
    }

    override fun removeFromMap() {
        // Subscriptions made in attach are dropped so a later attach starts with a single set of
        // them.
        updateDisposables.clear()
        cacheDisposables.clear()
        super.removeFromMap()
    }

    override fun retry() {
        // Retrying without a map does nothing.
        map?.let(pushSupport::retry)
    }

    companion object {
        private const val TAG = "HeatmapLayer"
        val DEFAULT_CONVERT_FEATURE: (Feature) -> Double = { 1.0 }
        val DEFAULT_PALETTE = Palette(
            listOf(
                0.0 to colorOfRgba(0, 0, 255, 0.0),
                0.1 to colorOfRgba(65, 105, 225, 1.0),
                0.3 to CYAN,
                0.5 to colorOfRgba(50, 205, 50, 1.0),
                0.7 to YELLOW,
                1.0 to RED
            ).map { ColorStep(it.first, it.second) }
        )
        /**
         * 30.0 satisfies the radius rule of at least 1.
         */
        val DEFAULT_RADIUS: CalculatedDouble = DoubleLiteral(30.0)
    }

    constructor(source: FeatureSource) : this(source, isAnimate = true)

    /**
     * The filterer is passed as null, so instances built this way start unfiltered.
     */
    constructor(
        source: FeatureSource,
        convertFeature: (Feature) -> Double,
        blendingEnabled: Boolean,
        intensity: CalculatedDouble,
        palette: Palette,
        radius: CalculatedDouble,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        isAnimate: Boolean,
        coroutineContext: CoroutineContext,
    ) : this(
        source,
        convertFeature,
        null,
        blendingEnabled,
        intensity,
        palette,
        radius,
        id,
        opacity,
        zoomRange,
        timeRange,
        slidingEnabled,
        isAnimate,
        coroutineContext,
    )

    constructor(
        source: FeatureSource,
        convertFeature: (Feature) -> Double,
        blendingEnabled: Boolean,
        intensity: CalculatedDouble,
        palette: Palette,
        radius: CalculatedDouble,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        isAnimate: Boolean,
        coroutineContext: CoroutineContext,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
    ) : this(
        source,
        convertFeature,
        null,
        blendingEnabled,
        intensity,
        palette,
        radius,
        id,
        opacity,
        zoomRange,
        timeRange,
        slidingEnabled,
        isAnimate,
        coroutineContext,
        fadeIn,
        fadeOut,
        LayerSlot.TOP,
    )

    constructor(
        source: FeatureSource,
        options: HeatmapLayerOptions,
    ) : this(
        source,
        options.convertFeature,
        options.featureFilterer,
        options.blendingEnabled,
        options.intensity,
        options.palette,
        options.radius,
        options.id ?: nextId("heatmap-layer"),
        options.opacity,
        options.zoomRange,
        options.timeRange,
        options.slidingEnabled,
        options.isAnimate,
        options.coroutineContext,
        fadeIn = options.fadeIn,
        fadeOut = options.fadeOut,
        slot = options.slot,
    )
}
