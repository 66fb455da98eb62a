package com.weather.pangea.source.feature

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Failed
import com.weather.pangea.core.coroutines.ActivatableRunner
import com.weather.pangea.core.nextId
import com.weather.pangea.data.Feature
import com.weather.pangea.data.parseGeoJson
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpInvalidResponse
import com.weather.pangea.network.HttpIoFailure
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.network.HttpSuccess
import com.weather.pangea.source.FetchProgress
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

private const val DEPRECATED_MESSAGE = "Use fetch(GeoBounds,SourceFetchOptions?) instead."

/**
 * [FeatureSource] implementation that retrieves GeoJSON from a URL.
 * GeoJSON can be bigger than can reasonably fit into memory or rendered by web graphics libraries,
 * but this implementation does not perform any spatial partitioning of the features. If the JSON
 * file is too large to reasonably render, it may be better to convert it to a format like
 * mbtiles.
 */
public class HttpGeoJsonFeatureSource internal constructor(
    url: String,
    private val httpClient: HttpClient,
    id: String = nextId("http-geo-json-feature-source"),
    coroutineContext: CoroutineContext = Dispatchers.Main,
    private val requestConfigurer: HttpRequestOptions.() -> Unit = {}
) : FeatureSource(id) {
    // using a CoroutineScope for job cancellation purpose
    private var job: Job? = null
    // SupervisorJob keeps one failed child from cancelling the scope, so later change() calls can
    // still launch. dispose() cancels the whole scope.
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    // Created with false. Each fetch block runs through runOnceWhileActive, and activate() and
    // deactivate() forward to this runner.
    private val runner = ActivatableRunner(false)
    private val featureCollection = StaticFeatureCollection()

    public constructor(url: String, httpClient: HttpClient) :
        this(url, httpClient, coroutineContext = Dispatchers.Main)

    public constructor(url: String, httpClient: HttpClient, options: HttpGeoJsonFeatureSourceOptions) :
        this(
            url,
            httpClient,
            options.id ?: nextId("http-geo-json-feature-source"),
            options.coroutineContext,
            options.requestConfigurer ?: {}
        )

    init {
        // actually, I think that rendering may be blocked on the first real update. This isn't a
        // huge issue, and it also feels like it should be resolved at the map level anyway.
        markReady()
        // Construction starts a request straight away, with the source already marked ready.
        fetchFeatures(url)
    }

    private fun fetchFeatures(url: String) {
        // Cancel the earlier fetch first so an older, slower response cannot overwrite the
        // features for the newer URL.
        job?.cancel()
        markLoadingStarted()
        job = scope.launch {
            runner.runOnceWhileActive {
                // Options are rebuilt on every run, so requestConfigurer applies again to each
                // fetch, including those started by change().
                val options = HttpRequestOptions(url)
                requestConfigurer(options)
                val request = HttpRequest(options, httpClient.workDispatcher, httpClient.engine)
                // parsing stops early once the source is no longer active
                when (val response = request.executeStreaming { stream -> parseGeoJson(stream, { !isActive }) }) {
                    is HttpSuccess -> featureCollection.change(response.result)
                    is Failed -> {
                        // Every failure branch empties the collection and reports through
                        // failedSource, so features from an earlier URL do not survive a failed
                        // change().
                        featureCollection.clear()
                        failedSource.trigger(response.failure as Exception)
                    }
                    is HttpFailure -> {
                        failedSource.trigger(response.toException("Failed to retrieve GeoJSON"))
                        featureCollection.clear()
                    }
                    is HttpInvalidResponse -> {
                        featureCollection.clear()
                        failedSource.trigger(response.failure)
                    }
                    is HttpIoFailure -> {
                        featureCollection.clear()
                        failedSource.trigger(response.failure)
                    }
                }
                // Reached after success and after every failure, pairing with
                // markLoadingStarted().
                markLoadingComplete()
            }
        }
    }

    override val added: EventSource<Set<Feature>>
        get() = featureCollection.added

    override val changed: EventSource<Unit>
        get() = featureCollection.changed

    override val featureCount: Int
        get() = featureCollection.featureCount

    public val features: List<Feature>
        get() = featureCollection.features

    override val removed: EventSource<Set<Feature>>
        get() = featureCollection.removed

    override fun activate() {
        super.activate()
        runner.activate()
    }

    public fun change(url: String) {
        fetchFeatures(url)
    }

    // No new fetch follows the cancel, so loading is marked complete here instead.
    public fun clear() {
        job?.cancel()
        job = null
        featureCollection.clear()
        markLoadingComplete()
    }

    // All features live in one collection. Time and callback are ignored; bounds, zoom and token
    // go to the collection.
    @Deprecated(DEPRECATED_MESSAGE, ReplaceWith(""))
    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: FeatureFetchOptions,
        callback: ((FetchProgress<Set<Feature>>) -> Unit)?
    ): FetchProgress<Set<Feature>>? =
        featureCollection.fetch(bounds, zoomLevel, options.token)

    override fun deactivate() {
        // The runner is stopped before super, the reverse of the order in activate().
        runner.deactivate()
        super.deactivate()
    }

    override fun dispose() {
        // The runner and scope are stopped before the collection is completed, so no running fetch
        // can change it afterwards.
        runner.dispose()
        scope.cancel()
        featureCollection.complete()
        super.dispose()
    }
}
