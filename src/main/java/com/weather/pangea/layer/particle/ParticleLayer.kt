/*
 * Renders a particle field from a ParticleSource whose kind (speed/direction or U/V) must match
 * the chosen movement. Movement, style and particle count are observable properties, each
 * publishing through its own event source. Data flows through a LayerDataBinder chosen when the
 * internal adapter is set, and an ActivatableReference wraps that binder so layer activation and
 * deactivation reach it. Updates and prefetches reach the binder only once the source reports
 * ready, and any change on the source resets display time and forces an update.
 */
package com.weather.pangea.layer.particle

import com.weather.pangea.core.ActivatableReference
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.layer.EmptyLayerDataBinder
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerDataBinder
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.source.Source
import com.weather.pangea.source.particle.ParticleSource
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.source.particle.UVParticleSource
import com.weather.pangea.visual.ParticleStyle
import kotlin.time.Instant

private const val DEFAULT_PARTICLE_COUNT = 20_000

@ExperimentalPangeaApi
public class ParticleLayer<SourceT : ParticleSource> constructor(
    public val source: SourceT,
    movement: ParticleMovement<SourceT>,
    style: ParticleStyle,
    id: String = nextId("particle-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    isAnimate: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP
) : Layer(
    id,
    opacity,
    zoomRange,
    timeRange,
    slidingEnabled,
    isAnimate,
    fadeIn,
    fadeOut,
    slot
) {
    private val movementSource = createEventSource<ParticleMovement<SourceT>>()
    /**
     * Each movement given to the property is checked against the source kind, and require throws
     * IllegalArgumentException on a mismatch, e.g. a UVMovement given for a
     * SpeedDirectionParticleSource.
     */
    public var movement: ParticleMovement<SourceT> by event(movementSource, movement) { movement ->
        when (source) {
            is SpeedDirectionParticleSource -> {
                require(movement is SpeedDirectionMovement) {
                    "Movement type does not match source type of SpeedDirectionParticleSource"
                }
            }
            is UVParticleSource -> {
                require(movement is UVMovement) {
                    "Movement type does not match source type of UVParticleSource"
                }
            }
        }
    }

    private val styleSource = createEventSource<ParticleStyle>()
    public var style: ParticleStyle by event(styleSource, style)

    /**
     * Starts as an empty binder so doUpdate, prefetch and retry have a target before any adapter
     * is assigned.
     */
    private var dataBinder: LayerDataBinder = EmptyLayerDataBinder()

    @Deprecated("Currently only used for testing")
    public var experimentalRender: Boolean = false

    /**
     * Created deactivated and pointing at the initial binder; activate() later switches it on, and
     * the adapter handler repoints it whenever the binder is replaced.
     */
    private val adapterReference = ActivatableReference().apply {
        deactivate()
        setReference(dataBinder)
    }

    private var sourceDisposable: Disposable = EmptyDisposable

    private var loadingDisposable: Disposable = EmptyDisposable

    private val particleCountSource = createEventSource<Int>()
    public var particleCount: Int by event(particleCountSource, DEFAULT_PARTICLE_COUNT)

    @InternalPangeaApi
    override var adapter: ParticleAdapter<SourceT>? by PropertyDelegates.onChanged(null) { adapter ->
        if (adapter is UVParticleTiledPullAdapter) {
            @Suppress("UNCHECKED_CAST")
            val pullAdapter = adapter as UVParticleTiledPullAdapter
            dataBinder = ParticleTiledPullDataBinder(pullAdapter, source as UVParticleSource)
        } else if (adapter is SpeedDirectionTiledParticlePullAdapter) {
            @Suppress("UNCHECKED_CAST")
            val pullAdapter = adapter as SpeedDirectionTiledParticlePullAdapter
            dataBinder = ParticleTiledPullDataBinder(pullAdapter, source as SpeedDirectionParticleSource)
        } else {
            dataBinder = EmptyLayerDataBinder()
        }
        // Loading is reset before the new binder's loading events are subscribed, and the previous
        // subscription is disposed first so only the current binder drives the loading state.
        setLoadingState(false)
        adapterReference.setReference(dataBinder)

        loadingDisposable.dispose()
        loadingDisposable = dataBinder.isLoadingChanged.subscribe(::setLoadingState)
        // A null failure from the adapter clears the layer's failure, and a non-null one marks it.
        adapter?.attachFailureListener { failure ->
            failure?.let { markFailure(it) } ?: clearFailure()
        }
        update()
    }

    public val movementChanged: EventSource<ParticleMovement<SourceT>>
        get() = movementSource
    public val particleCountChanged: EventSource<Int>
        get() = particleCountSource
    public val styleChanged: EventSource<ParticleStyle>
        get() = styleSource

    override fun activate() {
        super.activate()
        adapterReference.activate()
    }

    /**
     * Mirrors activate in reverse order, switching the reference off before the base layer.
     */
    override fun deactivate() {
        adapterReference.deactivate()
        super.deactivate()
    }

    override fun dispose() {
        sourceDisposable.dispose()
        adapterReference.dispose()
        adapter?.dispose()
        // Assigning null runs the adapter change handler, which swaps in an empty binder and
        // resubscribes loading before the event sources complete.
        adapter = null
        movementSource.complete()
        styleSource.complete()
        particleCountSource.complete()
        super.dispose()
    }

    override fun doUpdate() {
        super.doUpdate()
        // Nothing is bound until the source is ready; a later source change triggers update(true)
        // through the subscription made in init.
        if (!source.isReady()) {
            return
        }
        dataBinder.bind(displayTime, preloadTime, isPreloading)
    }

    override fun prefetch() {
        if (!source.isReady()) {
            return
        }
        dataBinder.prefetch(prefetchTime)
    }

    override fun retry() {
        dataBinder.retry()
    }

    @JvmOverloads
    public constructor(
        source: SourceT,
        movement: ParticleMovement<SourceT>,
        style: ParticleStyle,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        isAnimate: Boolean = true
    ) : this(
        source,
        movement,
        style,
        id,
        opacity,
        zoomRange,
        timeRange,
        slidingEnabled,
        isAnimate,
        slot = LayerSlot.TOP
    )

    public constructor(
        source: SourceT,
        movement: ParticleMovement<SourceT>,
        style: ParticleStyle,
        options: ParticleLayerOptions
    ) : this(
        source,
        movement,
        style,
        options.id ?: nextId("particle-layer"),
        options.opacity,
        options.zoomRange,
        options.timeRange,
        options.slidingEnabled,
        options.isAnimate,
        options.fadeIn,
        options.fadeOut,
        options.slot
    )

    public constructor(
        source: SourceT,
        movement: ParticleMovement<SourceT>,
        style: ParticleStyle
    ) : this(source, movement, style, isAnimate = true)

    /**
     * Built once at construction, and setOfNotNull drops null sub-sources and collapses
     * duplicates, so a style source that is the same object as the speed source appears once,
     * giving a two-entry list.
     */
    override val sources: List<Source> = when (source) {
        is SpeedDirectionParticleSource -> setOfNotNull(
            source.speedSource,
            source.directionSource,
            source.styleSource
        ).toList()
        is UVParticleSource -> setOfNotNull(
            source.uSource,
            source.vSource,
            source.styleSource
        ).toList()
    }

    init {
        // Kept in sourceDisposable so dispose() can unsubscribe; each source change restarts
        // display time and forces an update.
        sourceDisposable = source.changed.subscribe {
            resetDisplayTime()
            update(true)
        }
    }
}
