/*
 * Shows one image from an ImageSource for the current map viewport, with brightness, contrast,
 * hue, saturation and interpolation settings that each publish change events. A PushLayerSupport
 * helper does the fetching: the layer's doUpdate, prefetch and retry calls reach it, and its
 * anonymous delegate turns viewport and time into source fetches and passes results back through
 * render. Map move-end events and source change events both lead to a new update. The last
 * rendered image is kept so the delegate can skip a render while a fetch for that same time is
 * still pending. Dispose cancels the coroutine scope, completes the setting events and drops the
 * subscriptions.
 */
package com.weather.pangea.layer.image

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.data.GeoImage
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.PushLayerDelegate
import com.weather.pangea.layer.PushLayerSupport
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import com.weather.pangea.source.image.ImageFetchOptions
import com.weather.pangea.source.image.ImageSource
import com.weather.pangea.visual.Interpolation
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

internal val DEFAULT_BRIGHTNESS = DoubleRange(0.0, 1.0)

private const val DEFAULT_CONTRAST = 0.0

private const val DEFAULT_HUE = 0.0

private const val DEFAULT_SATURATION = 0.0

private const val TAG = "ImageLayer"

/**
 * A layer that displays images fetched from an [ImageSource].
 *
 * @property [source] The source of the image data.
 * @property [brightness] The brightness of the image layer.
 * @property [contrast] The contrast of the image layer.
 * @property [hue] The hue of the image layer.
 * @property [interpolation] The interpolation used to create the image layer data.
 * @property [saturation] The saturation of the image layer data.
 */
public class ImageLayer(
        public val source: ImageSource,
        brightness: DoubleRange = DEFAULT_BRIGHTNESS,
        contrast: Double = DEFAULT_CONTRAST,
        hue: Double = DEFAULT_HUE,
        interpolation: Interpolation = Interpolation.LINEAR,
        saturation: Double = DEFAULT_SATURATION,
        id: String = nextId("image-layer"),
        opacity: Double = 1.0,
        zoomRange: DoubleRange = DEFAULT_ZOOM_RANGE,
        timeRange: ComparableRange<Instant> = DEFAULT_TIME_RANGE,
        slidingEnabled: Boolean = true,
        isAnimate: Boolean = true,
        coroutineContext: CoroutineContext = Dispatchers.Main,
        fadeIn: DoubleRange? = null,
        fadeOut: DoubleRange? = null,
        slot: LayerSlot = LayerSlot.TOP
) : Layer(id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate, fadeIn, fadeOut, slot) {

    /**
     * Leaves fadeIn at its null default and slot at TOP by naming only fadeOut when delegating to
     * the primary constructor.
     */
    public constructor(
            source: ImageSource,
            brightness: DoubleRange,
            contrast: Double,
            hue: Double,
            interpolation: Interpolation,
            saturation: Double,
            id: String,
            opacity: Double,
            zoomRange: DoubleRange,
            timeRange: ComparableRange<Instant>,
            slidingEnabled: Boolean,
            isAnimate: Boolean,
            coroutineContext: CoroutineContext
    ) : this(
            source, brightness, contrast, hue, interpolation, saturation, id, opacity, zoomRange, timeRange,
            slidingEnabled, isAnimate, coroutineContext, fadeOut = null
    )

    /**
     * Delegates to the primary constructor with slot fixed to LayerSlot.TOP.
     */
    public constructor(
            source: ImageSource,
            brightness: DoubleRange,
            contrast: Double,
            hue: Double,
            interpolation: Interpolation,
            saturation: Double,
            id: String,
            opacity: Double,
            zoomRange: DoubleRange,
            timeRange: ComparableRange<Instant>,
            slidingEnabled: Boolean,
            isAnimate: Boolean,
            coroutineContext: CoroutineContext,
            fadeIn: DoubleRange?,
            fadeOut: DoubleRange?
    ) : this(
            source, brightness, contrast, hue, interpolation, saturation, id, opacity, zoomRange, timeRange,
            slidingEnabled, isAnimate, coroutineContext, fadeIn, fadeOut, LayerSlot.TOP
    )

    /**
     * Copies each option field, and generates a fresh "image-layer" id only when options.id is
     * null.
     */
    public constructor(source: ImageSource, options: ImageLayerOptions) : this(
            source,
            options.brightness,
            options.contrast,
            options.hue,
            options.interpolation,
            options.saturation,
            options.id ?: nextId("image-layer"),
            options.opacity,
            options.zoomRange,
            options.timeRange,
            options.slidingEnabled,
            options.isAnimate,
            options.coroutineContext,
            options.fadeIn,
            options.fadeOut,
            options.slot
    )

    /**
     * Uses every default and generates a fresh "image-layer" id.
     */
    public constructor(source: ImageSource) : this(source, id = nextId("image-layer"))

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, and dispose
     * cancels the whole scope. The scope is declared before pushSupport, so it is already set when
     * pushSupport's initializer receives it.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineContext)
    /**
     * Holds the move-end and source-change subscriptions made in attach so dispose can release
     * them together.
     */
    private val updateDisposables = CompositeDisposable()

    override var adapter: ImageAdapter? = null

    /**
     * Last image passed to render, including null, and read by shouldRender to compare data times.
     */
    private var image: GeoImage? = null

    override val sources: List<Source> = listOf(source)

    private val brightnessSource: TriggerableEventSource<DoubleRange> = createEventSource()

    public val brightnessChanged: EventSource<DoubleRange>
        get() = brightnessSource

    /**
     * The check lambda rejects a range outside 0 to 1, such as 0.0..1.5, with the first require; a
     * reversed range such as 0.8..0.2 passes that and fails the second require.
     */
    public var brightness: DoubleRange by event(brightnessSource, brightness,
            { value -> require(value.start >= 0 && value.endInclusive <= 1) {
                "Invalid brightness, $value, values must be in the range of 0 to 1"
            }
                require(value.start <= value.endInclusive) {
                    "Range, $value, must be an increasing range"
                }
            })

    private val contrastSource: TriggerableEventSource<Double> = createEventSource()

    public val contrastChanged: EventSource<Double>
        get() = contrastSource

    /**
     * Both ends are inclusive, so -1.0 and 1.0 are accepted and 1.01 fails the require.
     */
    public var contrast: Double by event(contrastSource, contrast, { value -> require(-1.0 <= value && value <= 1.0) {
        "Invalid contrast, $value, values must be in the range of -1.0 to 1.0"
    }
    })

    private val hueSource: TriggerableEventSource<Double> = createEventSource()

    public val hueChanged: EventSource<Double>
        get() = hueSource

    /**
     * Hue has no range check, unlike the other numeric settings.
     */
    public var hue: Double by event(hueSource, hue)

    private val interpolationSource: TriggerableEventSource<Interpolation> = createEventSource()

    public val interpolationChanged: EventSource<Interpolation>
        get() = interpolationSource

    public var interpolation: Interpolation by event(interpolationSource, interpolation)

    private val saturationSource: TriggerableEventSource<Double> = createEventSource()

    public val saturationChanged: EventSource<Double>
        get() = saturationSource

    /**
     * Same inclusive -1.0 to 1.0 check as contrast.
     */
    public var saturation: Double by event(saturationSource, saturation, { value -> require(-1.0 <= value && value <= 1.0) {
        "Invalid saturation, $value, values must be in the range of -1.0 to 1.0"
    }
    })

    //region Helpers

    private fun onMoveEnded(unit: Unit) {
        // Times are applied only when applyVisibility reports true, but the update below runs in
        // either case.
        if (applyVisibility()) {
            applyTimes()
        }
        update(true)
    }

    private fun onSourceChanged(unit: Unit) {
        // The display time is reset first so the update that follows starts from the reset time,
        // not from a time picked for the source's previous data.
        resetDisplayTime()
        update(true)
    }

    private fun render(data: GeoImage?) {
        // The image is stored even when no adapter is set, so shouldRender still compares against
        // the most recent result.
        image = data
        adapter?.render(data)
    }

    //endregion

    //region Layer Overrides

    override fun activate() {
        // Returning early when already active means update runs only on the switch from inactive
        // to active.
        if (isActive) return
        super.activate()
        update()
    }

    override fun attach(map: MapViewport) {
        super.attach(map)
        // Both subscriptions go into updateDisposables, which dispose releases.
        updateDisposables += map.moveEnded.subscribe(::onMoveEnded)
        updateDisposables += source.changed.subscribe(::onSourceChanged)
    }

    override fun deactivate() {
        // Push support is deactivated before the base layer.
        pushSupport.deactivate()
        super.deactivate()
    }

    override fun dispose() {
        // The adapter is disposed and cleared first; then the scope is cancelled, the five setting
        // events are completed, subscriptions are dropped, and the base layer is disposed last.
        adapter?.dispose()
        adapter = null
        scope.cancel()
        brightnessSource.complete()
        contrastSource.complete()
        interpolationSource.complete()
        hueSource.complete()
        saturationSource.complete()
        updateDisposables.dispose()
        super.dispose()
    }

    override fun doUpdate() {
        super.doUpdate()
        val viewport = map
        // Fetching needs an attached map, a ready source and an active layer; otherwise only the
        // base update runs.
        if (viewport != null && source.isReady && isActive) {
            pushSupport.doUpdate(viewport)
        }
    }

    override fun onMoved() {
        updateIsRegionInRange()
        // Because of short-circuiting, applyTimes is skipped when applyVisibility is false, and an
        // update happens only when both return true, unlike onMoveEnded.
        if (applyVisibility() && applyTimes()) {
            update(true)
        }
    }

    override fun prefetch() {
        super.prefetch()
        val viewport = map
        if (viewport != null && source.isReady && isActive) {
            pushSupport.prefetch(viewport)
        }
    }

    override fun retry() {
        // Does nothing while no map is attached.
        map?.let(pushSupport::retry)
    }

    //endregion

    //region PushLayerDelegate

    private val pushSupport = PushLayerSupport(object : PushLayerDelegate<Maybe<GeoImage>> {

        // Builds a log line such as "[requested: 3, cached: 1, completed: 2, pending: 0, failed:
        // 0] with an image ", trailing space included.
        override fun describeProgress(progress: FetchProgress<Maybe<GeoImage>>) = buildString {
            val image = if (progress.result.value != null) "with an image" else "without image"
            append("[requested: ")
            append(progress.requested)
            append(", cached: ")
            append(progress.cached)
            append(", completed: ")
            append(progress.completed)
            append(", pending: ")
            append(progress.pending)
            append(", failed: ")
            append(progress.failed)
            append("] ")
            append(image)
            append(" ")
        }

        // Only the start time reaches the source; endTime is not used.
        override fun fetch(
                viewport: MapViewport,
                time: Instant,
                endTime: Instant?,
                token : Any?,
                callback: (FetchProgress<Maybe<GeoImage>>) -> Unit
        ): FetchProgress<Maybe<GeoImage>>? {
            // The token is forwarded as the fetch token.
            return source.fetch(
                    bounds = viewport.bounds,
                    size = viewport.size,
                    options = ImageFetchOptions(time = time, token = token),
                    callback = callback
            )
        }

        override val displayTime: Instant?
            get() = this@ImageLayer.displayTime

        override val id: String
            get() = this@ImageLayer.id

        override val isPreloading: Boolean
            get() = this@ImageLayer.isPreloading

        override val preloadTime: Instant?
            get() = this@ImageLayer.preloadTime

        override fun preload(
                viewport: MapViewport,
                time: Instant,
                endTime: Instant?,
                token: Any?,
                callback: ((FetchProgress<Maybe<GeoImage>>) -> Unit)?
        ): FetchProgress<Maybe<GeoImage>>? {
            // Same request as fetch, with an empty callback given to the source when the caller
            // passes none.
            return source.fetch(
                    bounds = viewport.bounds,
                    size = viewport.size,
                    options = ImageFetchOptions(
                            time = time,
                            token = token
                    ),
                    callback = callback ?: { }
            )
        }

        override val prefetchTime: Instant?
            get() = this@ImageLayer.prefetchTime

        override val tag: String
            get() = TAG

        override fun setLoading(isLoading: Boolean) {
            setLoadingState(isLoading)
        }

        override fun shouldRender(progress: FetchProgress<Maybe<GeoImage>>): Boolean {
            // Skips rendering only while a fetch is pending for the time already shown. With a
            // 12:00 image shown, pending progress for 12:00 returns false, while completed
            // progress or pending progress for 13:00 returns true. With no image and a pending
            // progress whose dataTime is null, the times match and rendering is skipped.
            val renderPending = progress.isPending  && progress.dataTime == image?.time
            return !renderPending
        }

        override fun render(data: Maybe<GeoImage>?, viewport: MapViewport) {
            // A null Maybe and a Maybe without a value both render null, which clears the stored
            // image and the adapter.
            render(data?.value)
        }
    }, scope)

    //endregion
}
