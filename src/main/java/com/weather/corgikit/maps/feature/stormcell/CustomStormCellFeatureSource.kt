/*
 * Wraps a SunFeatureSource so storm cell features can be served through the FeatureSource and
 * SlidingTemporal interfaces. Lifecycle calls are passed to the wrapped source before the base
 * class handles them. The wrapped source's ready, loading, loaded and failed events are relayed as
 * this source's own. Fetches go straight through with the zoom level lowered by one. Every
 * overridden property reads from, or writes to, the wrapped source, so these properties keep no
 * state of their own.
 */
package com.weather.corgikit.maps.feature.stormcell

import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Feature
import com.weather.pangea.data.SlidingTemporal
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.network.HttpClient
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.feature.FeatureFetchOptions
import com.weather.pangea.source.feature.FeatureSource
import com.weather.pangea.source.feature.SunFeatureSource
import kotlin.time.Instant

class CustomStormCellFeatureSource private constructor(
    private val source: SunFeatureSource,
    id: String,
) : FeatureSource(id), SlidingTemporal {
    /**
     * Holds the relay subscriptions made in init. It is disposed in dispose() so that the relays
     * stop once this source is gone.
     */
    private val disposable = CompositeDisposable()

    /**
     * Public entry point that builds the wrapped SunFeatureSource from the product key, API key
     * and HTTP client, passing validity through. The id defaults to a freshly generated one.
     */
    constructor(
        productKey: String,
        apiKey: String,
        httpClient: HttpClient,
        validity: Validity? = null,
        id: String = nextId("storm-cell-feature-source"),
    ) : this(SunFeatureSource(productKey, apiKey, httpClient, validity = validity), id)

    init {
        // Mirror the wrapped source's lifecycle events
        disposable += source.ready.subscribe { markReady() }
        disposable += source.loading.subscribe { markLoadingStarted() }
        disposable += source.loaded.subscribe { markLoadingComplete() }
        // Unlike the other three events, a failure is re-emitted with its original payload instead
        // of being reduced to a state mark.
        disposable += source.failed.subscribe { failedSource.trigger(it) }
    }

    override fun activate() {
        source.activate()
        super.activate()
    }

    override fun deactivate() {
        source.deactivate()
        super.deactivate()
    }

    /**
     * The wrapped source is disposed first, then the relay subscriptions, and the base class last.
     */
    override fun dispose() {
        source.dispose()
        disposable.dispose()
        super.dispose()
    }

    /**
     * The wrapped fetch takes no separate time, so time is folded into a copy of options. The zoom
     * is coerced so it never goes below 0: zoom 5 fetches at 4, while zoom 0 stays at 0 instead of
     * becoming -1.
     */
    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: FeatureFetchOptions,
        callback: ((FetchProgress<Set<Feature>>) -> Unit)?,
    ): FetchProgress<Set<Feature>>? {
        // Storm cells are requested one zoom level below the requested one
        return source.fetch(
            bounds,
            (zoomLevel - 1).coerceAtLeast(0),
            options.copy(time = time),
            callback,
        )
    }

    override val added: EventSource<Set<Feature>>
        get() = source.added

    override val changed: EventSource<Unit>
        get() = source.changed

    /**
     * Both the getter and the setter go to the wrapped source, so a sequence set here is what that
     * source uses.
     */
    override var currentSequence: TimeSequence?
        get() = source.currentSequence
        set(value) {
            source.currentSequence = value
        }

    override val earliestValidity: Validity?
        get() = source.earliestValidity

    override val featureCount: Int
        get() = source.featureCount

    override var filter: (List<DataTime>) -> List<DataTime>
        get() = source.filter
        set(value) {
            source.filter = value
        }

    override val latestValidity: Validity?
        get() = source.latestValidity

    override val removed: EventSource<Set<Feature>>
        get() = source.removed

    override val sequences: List<TimeSequence>
        get() = source.sequences

    override var slideSequence: Boolean
        get() = source.slideSequence
        set(value) {
            source.slideSequence = value
        }

    override val slideSequenceChanged: EventSource<Boolean>
        get() = source.slideSequenceChanged

    override val validity: Validity
        get() = source.validity

    override val zoomRange: IntRange
        get() = source.zoomRange
}
