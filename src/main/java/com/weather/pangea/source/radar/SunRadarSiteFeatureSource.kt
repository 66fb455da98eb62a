package com.weather.pangea.source.radar

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Feature
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.HttpPoller
import com.weather.pangea.source.Poller
import com.weather.pangea.source.feature.FeatureFetchOptions
import com.weather.pangea.source.feature.FeatureSource
import com.weather.pangea.source.feature.StaticFeatureCollection
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.builtins.ListSerializer
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant

/**
 * A feature source that returns radar sites from a SUN endpoint.
 *
 * @param apiKey The SUN API key to access the endpoint
 * @param httpClient the [HttpClient] to use for requests
 * @param endpoint optional endpoint to retrieve the metadata from, defaults to "https://api.weather.com/v2/radar"
 * @param id the unique ID of this feature source
 * @param pollingRate the interval to poll the list of radar sites
 * @param coroutineContext the [CoroutineContext] to use for fetching data
 */
class SunRadarSiteFeatureSource(
    val apiKey: String,
    private val httpClient: HttpClient,
    val endpoint: String = "https://api.weather.com/v2/radar",
    id: String = nextId("radar-inventory-source"),
    pollingRate: TimeSpan = TimeSpan(0L, 0L, 1L),
    coroutineContext: CoroutineContext = Dispatchers.Main,
) : FeatureSource(id) {
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope. The scope belongs to
     * this source and is cancelled in dispose.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    private val featureCollection = StaticFeatureCollection()

    // URL of the radar site list
    private val sitesUrl: String = "$endpoint/sites?apiKey=$apiKey"
    /**
     * The poller starts while the source is being constructed. It uses the same scope, so
     * cancelling the scope ends it too.
     */
    private val poller = HttpPoller(
        id,
        "Failed to retrieve list of radar sites",
        pollingRate,
        scope,
        failedSource,
        {
            // A fresh request is built on every poll. The body is decoded as a JSON list of
            // RadarSite.
            HttpRequest(HttpRequestOptions(sitesUrl), httpClient.workDispatcher, httpClient.engine)
                .executeForString { sunRadarSitesDecoder.decodeFromString(ListSerializer(RadarSite.serializer()), it) }
        },
        ::processProductInfo
    ).apply { start() }

    /**
     * Collection changes are held back until the source is ready. The ready event is merged in so
     * listeners also hear about the first load. Each access builds a new merged source.
     */
    override val changed: EventSource<Unit>
        get() = featureCollection.changed.filter { isReady }.mergeWith(ready)
    override val added: EventSource<Set<Feature>>
        get() = featureCollection.added
    override val removed: EventSource<Set<Feature>>
        get() = featureCollection.removed

    /**
     * Every poll restamps all features with the current time and infinite validity. Sites whose
     * toFeature gives null are dropped, and the HashSet collapses equal features. An empty list
     * passes an empty set to change.
     */
    private fun processProductInfo(sites: List<RadarSite>): Boolean {
        val validity = DataTimeInstant(currentTime, Validity.INFINITE)
        val features = sites.mapNotNullTo(HashSet()) { site -> site.toFeature(validity) }
        featureCollection.change(features)
        markReady()
        return true
    }

    override fun activate() {
        super.activate()
        poller.activate()
    }

    /**
     * This runs in the reverse order of activate, so the poller stops before the base class
     * deactivates.
     */
    override fun deactivate() {
        poller.deactivate()
        super.deactivate()
    }

    /**
     * The poller is disposed before its scope is cancelled. The collection is completed before the
     * base dispose runs.
     */
    override fun dispose() {
        poller.dispose()
        scope.cancel()
        featureCollection.complete()
        super.dispose()
    }

    override val featureCount: Int get() = featureCollection.featureCount

    /**
     * The time and callback are ignored. The result comes straight from the loaded collection,
     * using only bounds, zoom and the options token.
     */
    @Deprecated("")
    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: FeatureFetchOptions,
        callback: ((FetchProgress<Set<Feature>>) -> Unit)?
    ): FetchProgress<Set<Feature>>? = featureCollection.fetch(bounds, zoomLevel, options.token)

    /** The loaded features — that is, all of them */
    val features: List<Feature> get() = featureCollection.features

    /** The metadata poller */
    @Suppress("unused")
    val metaPoller: Poller get() = poller

    /** The polling rate */
    var pollingRate: TimeSpan
        get() = poller.pollingRate
        set(value) {
            poller.pollingRate = value
        }

    /** The polling rate changed event. See [pollingRate]. */
    @Suppress("unused")
    val pollingRateChanged: EventSource<TimeSpan> get() = poller.pollingRateChanged
}
