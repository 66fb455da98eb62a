package com.weather.pangea.source.feature

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.nextId
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.source.FetchProgress
import kotlin.time.Instant

/**
 * Manage a static set of [Feature]s in a `FeatureSource`.
 *
 * @property features The features in the source.
 *
 * @constructor Constructor for a `StaticFeatureSource` with a provided
 *   [id][DataSource.id].
 *
 * @param id The string ID of the `FeatureSource`.
 */
class StaticFeatureSource(id: String) : FeatureSource(id) {
    /**
     * Every mutator below delegates here, so operators and legacy add/remove behave the same. A
     * call that changes nothing fires no events.
     */
    private val featureCollection = StaticFeatureCollection()

    /**
     * Constructor for a `StaticFeatureSource` with a generated [id][DataSource.id].
     */
    constructor() : this(nextId("static-feature-source"))

    init {
        // Contents are held in memory with nothing to load, so the source is ready as soon as it
        // is built.
        markReady()
    }

    /**
     * Event streams are completed before the base dispose, so listeners see completion first.
     */
    override fun dispose() {
        featureCollection.complete()
        super.dispose()
    }

    /**
     * Get a list of [Feature]s that intersect with (at most) `bounds`.
     *
     * @param bounds The [geographic bounds][GeoBounds] to retrieve features from.
     * @param zoomLevel The zoom level of features.
     * @param time Controls which set of features to display. Ignored by a [static feature source][StaticFeatureSource].
     * @param options The [options][options] to use with a feature fetch.
     * @param callback A callback that will be called when the ready to be displayed. The callback may be useful if fetch
     *   has one or more asynchronous operations.
     *
     * @return A [FetchProgress] that tracks the progress of the operation, or `null` if no further fetch is necessary.
     *   The type of the data yielded by this API is a collection of [Feature] objects.
     */
    @Deprecated("")
    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: FeatureFetchOptions,
        callback: ((FetchProgress<Set<Feature>>) -> Unit)?
    ) = featureCollection.fetch(bounds, zoomLevel, options.token)

    /**
     * This fires once per mutation that actually changes the set, after the added or removed
     * event.
     */
    override val changed: EventSource<Unit> get() = featureCollection.changed

    /**
     * An [EventSource] that is triggered whenever one or more [Feature] objects has been added to the source.
     */
    override val added: EventSource<Set<Feature>> get() = featureCollection.added

    /**
     * This is the number of features currently held, with each feature counted once.
     */
    override val featureCount get() = featureCollection.featureCount

    /**
     * An [EventSource] that is triggered whenever one or more [Feature] objects has been removed to the source.
     */
    override val removed: EventSource<Set<Feature>> get() = featureCollection.removed

    /**
     * Replace the set of features this source contains.
     */
    fun change(features: Set<Feature>) = featureCollection.change(features)
    
    /**
     * This is a new list on each read, so later changes to the source do not alter a list already
     * returned.
     */
    val features: List<Feature> get() = featureCollection.features
    /** Remove all features from source. */
    fun clear() = featureCollection.clear()

    /**
     * Remove the feature from the source, if it is present.
     */
    operator fun minusAssign(feature: Feature) = featureCollection.minusAssign(feature)

    /**
     * Add the feature to the source, if it is not already present.
     */
    @Suppress("unused")
    operator fun plusAssign(feature: Feature) = featureCollection.plusAssign(feature)

    /**
     * Legacy name of [minusAssign].
     */
    fun remove(feature: Feature) = featureCollection.minusAssign(feature)

    /**
     * Legacy name of [plusAssign].
     */
    fun add(feature: Feature) = featureCollection.plusAssign(feature)

    /**
     * Remove the features from the source, if they are present.
     */
    operator fun minusAssign(features: List<Feature>) = featureCollection.minusAssign(features)

    /**
     * Add the features to the source, if they are not present.
     */
    @Suppress("unused")
    operator fun plusAssign(features: List<Feature>) = featureCollection.plusAssign(features)

    /**
     * Legacy name of [minusAssign].
     */
    @Suppress("unused")
    fun remove(features: List<Feature>) = featureCollection.minusAssign(features)

    /**
     * Legacy name of [plusAssign].
     */
    @Suppress("unused")
    fun add(features: List<Feature>) = featureCollection.plusAssign(features)

    /**
     * Remove the features from the source, if they are present.
     */
    operator fun minusAssign(features: Set<Feature>) = featureCollection.minusAssign(features)

    /**
     * Add the features to the source, if they are not present.
     */
    @Suppress("unused")
    operator fun plusAssign(features: Set<Feature>) = featureCollection.plusAssign(features)

    /**
     * Legacy name of [minusAssign].
     */
    @Suppress("unused")
    fun remove(features: Set<Feature>) = featureCollection.minusAssign(features)

    /**
     * Legacy name of [plusAssign].
     */
    @Suppress("unused")
    fun add(features: Set<Feature>) = featureCollection.plusAssign(features)
}
