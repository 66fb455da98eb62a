/*
 * Loads features from a GeoJSON string and serves them from an in-memory collection. Each parse,
 * started by the constructor or by change, runs in the given scope through the runner, parses on
 * the background context, and replaces the collection's contents. A newer parse cancels the older
 * job. Fetch, the events and the count all delegate to the collection.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.coroutines.ActivatableRunner
import com.weather.pangea.core.nextId
import com.weather.pangea.data.Feature
import com.weather.pangea.data.parseGeoJson
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.source.FetchProgress
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Feature source that reads single geo json from given string.
 */
class GeoJsonFeatureSource(
    json: String,
    id: String = nextId("geo-json-feature-source"),
    coroutineContext: CoroutineContext,
    private val backgroundContext: CoroutineContext = Dispatchers.Default
) : FeatureSource(id) {

    /**
     * Holds the pending parse so that change, clear and a newer parse can cancel it before it
     * overwrites the collection.
     */
    private var job: Job? = null
    private val scope = CoroutineScope(coroutineContext)
    private val runner = ActivatableRunner(false)
    private val featureCollection = StaticFeatureCollection()

    init {
        // The source is marked ready at once, while parseJson tracks the loading state separately.
        markReady()
        parseJson(json)
    }

    // helper constructor with nextId
    constructor(json: String) : this(json, nextId("geo-json-feature-source"))

    /**
     * Without an explicit context, the scope runs on Dispatchers.Main, while parsing still uses
     * Dispatchers.Default.
     */
    constructor(json: String, id: String) : this(json, id, Dispatchers.Main)

    override fun activate() {
        super.activate()
        runner.activate()
    }

    /**
     * Changes json.
     */
    fun change(json: String) {
        parseJson(json)
    }

    /**
     * Clears data from [featureCollection].
     */
    fun clear() {
        // Cancelling first keeps an in-flight parse from refilling the emptied collection, and
        // marking loading complete closes the loading state that the cancelled parse left open.
        job?.cancel()
        job = null
        featureCollection.clear()
        markLoadingComplete()
    }

    override fun deactivate() {
        runner.deactivate()
        super.deactivate()
    }

    override fun dispose() {
        runner.dispose()
        scope.cancel()
        featureCollection.complete()
        super.dispose()
    }

    /**
     * Time and callback are ignored, and the collection answers from the bounds, zoom level and
     * options token alone.
     */
    @Deprecated("Use fetch(GeoBounds,SourceFetchOptions?) instead.")
    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: FeatureFetchOptions,
        callback: ((FetchProgress<Set<Feature>>) -> Unit)?
    ): FetchProgress<Set<Feature>>? =
        featureCollection.fetch(bounds, zoomLevel, options.token)

    override val added: EventSource<Set<Feature>>
        get() = featureCollection.added
    override val changed: EventSource<Unit>
        get() = featureCollection.changed
    override val featureCount: Int
        get() = featureCollection.featureCount
    val features: List<Feature>
        get() = featureCollection.features
    override val removed: EventSource<Set<Feature>>
        get() = featureCollection.removed

    private fun parseJson(json: String) {
        job?.cancel()
        markLoadingStarted()
        job = scope.launch {
            runner.runOnceWhileActive {
                // Parsing stops early once this source is no longer active
                val result = withContext(backgroundContext) {
                    parseGeoJson(json, { !this@GeoJsonFeatureSource.isActive })
                }
                // A failed parse empties the collection instead of keeping the old features, and
                // loading is marked complete before the failure event fires.
                featureCollection.change(result.getOrDefault(emptySet()))
                markLoadingComplete()
                result.exceptionOrNull()?.let {
                    failedSource.trigger(it as Exception)
                }
            }
        }
    }

}
