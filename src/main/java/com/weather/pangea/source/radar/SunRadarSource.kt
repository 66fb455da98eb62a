/*
 * Polls the volume list for one radar site at a set rate, builds volumes, per-tilt time sequences
 * and the set of available products from it, and downloads single sweeps on demand through a
 * loading cache. The HttpPoller decodes each response and hands the list to processRadarVolumes,
 * which rebuilds sunVolumes, volumes and sweepSequence, updates the sliding temporal, prunes the
 * cache and fires changedSource. fetchSweeps and fetchVolume turn a requested time and angles into
 * sweep requests and pass them to fetchRadarSweep. That method serves cache hits at once and
 * reports misses through the callback as downloadRadar completes. Polling and downloads share one
 * coroutine scope, which dispose cancels first.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.SimpleSlidingTemporal
import com.weather.pangea.data.Temporal
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.data.Validity
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpInvalidResponse
import com.weather.pangea.network.HttpIoFailure
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.network.HttpSuccess
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.HttpPoller
import com.weather.pangea.source.LoadingRadarCache
import com.weather.pangea.source.LoadingRadarCacheProgress
import com.weather.pangea.source.Poller
import com.weather.pangea.source.RadarCacheHit
import com.weather.pangea.source.RadarCacheMiss
import com.weather.pangea.source.Source
import com.weather.pangea.source.radar.schema.parseVolumeSection
import com.weather.pangea.source.radar.schema.toRadarSweep
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The primary constructor takes an already built SimpleSlidingTemporal; the public constructors
 * create it from the validity arguments.
 */
class SunRadarSource private constructor(
    private val siteId: String,
    private val apiKey: String,
    product: SunRadarProduct,
    private val httpClient: HttpClient,
    private val endpoint: String,
    id: String,
    filter: DataTimeFilter,
    pollingRate: TimeSpan,
    cacheLimit: Int,
    coroutineContext: CoroutineContext,
    private val temporal: SimpleSlidingTemporal,
    private val radarSweepParser: RadarSweepParser,
) : RadarSource(id), Temporal {
    companion object {
        const val DEFAULT_ENDPOINT = "https://api.weather.com/v2/radar"

        /**
         * logWarning appends this to the configured log tag.
         */
        private const val TAG = "SunRadarSource"
    }

    /**
     * Exposed as a read-only view so init can forward each new limit to the cache.
     */
    internal val cacheLimitChanged: EventSource<Int>
        get() = cacheLimitSource

    private val cacheLimitSource = createEventSource<Int>()
    /**
     * The block accepts a positive limit or -1 and throws IllegalArgumentException for anything
     * else; for example, 0 and -5 are both rejected.
     */
    var cacheLimit by event(cacheLimitSource, cacheLimit) {
        require(it > 0 || it == -1) { "$it is invalid cacheLimit" }
    }

    /**
     * Counts sweeps held in the cache, not volumes.
     */
    val radarCount
        get() = cache.cache.size

    val metaPoller: Poller
        get() = poller

    var pollingRate: TimeSpan
        get() = poller.pollingRate
        set(value) {
            poller.pollingRate = value
        }

    val pollingRateChanged: EventSource<TimeSpan>
        get() = poller.pollingRateChanged

    var metaLastModified: Instant? = null
        private set

    private val disposables = CompositeDisposable()

    /**
     * Built once at construction, so a later endpoint, key or site cannot change the polled URL.
     */
    private val volumeUrl = "$endpoint/volumes?apiKey=$apiKey&site=$siteId"
    /**
     * The last polled list is kept so the product setter can rebuild volumes without waiting for
     * the next poll.
     */
    private var sunRadarVolumeDto: List<SunRadarVolumeDto> = emptyList()

    private var sunVolumes: List<SunRadarVolume> = emptyList()
    override var volumes: List<RadarVolume> = emptyList()
        private set

    /**
     * Maps each tilt angle to the distinct times of the sweeps at that tilt, newest first;
     * fetchSweeps looks angles up by exact Double key.
     */
    private var sweepSequence: Map<Double, TimeSequence> = emptyMap()

    var product = product
        set(value) {
            if (field != value) {
                field = value
                // productChanged is true here, so processRadarVolumes empties the cache and leaves
                // the temporal untouched.
                processRadarVolumes(sunRadarVolumeDto, true)
            }
        }

    /**
     * With a SupervisorJob, one failed download or poll does not cancel its sibling coroutines.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    private val poller = HttpPoller(
        id,
        "Failed to retrieve radar volumes for $siteId",
        pollingRate,
        scope,
        failedSource,
        {
            // skipCache asks for a fresh volume list on each poll rather than a cached response.
            val options = HttpRequestOptions(volumeUrl).apply { skipCache() }
            HttpRequest(options, httpClient.workDispatcher, httpClient.engine).executeForString { body ->
                sunRadarVolumesDecoder.decodeFromString<List<SunRadarVolumeDto>>(body)
            }
        },
        this::processRadarVolumes,
    )
    /**
     * On a cache miss, the cache calls downloadRadar with the time, sweep number, angle and
     * product passed to findRadar.
     */
    private val cache = LoadingRadarCache(scope, cacheLimit, ::downloadRadar)

    override val units
        get() = product.units

    var availableProducts: Set<SunRadarProduct> = emptySet()
        private set

    constructor(
        siteId: String,
        apiKey: String,
        product: SunRadarProduct,
        httpClient: HttpClient,
        endpoint: String = DEFAULT_ENDPOINT,
        id: String = nextId("sun-radar-source"),
        validity: Validity = Validity.INFINITE_FORWARD,
        earliestValidity: Validity? = null,
        latestValidity: Validity? = null,
        filter: DataTimeFilter = Source.unfiltered(),
        pollingRate: TimeSpan = TimeSpan(0, 0, 1),
        cacheLimit: Int = 20,
        coroutineContext: CoroutineContext = Dispatchers.Main,
        radarSweepParser: RadarSweepParser = { time, angle, data, product ->
            parseVolumeSection(data)?.toRadarSweep(time, angle, product)
        },
    ) : this(
        siteId = siteId,
        apiKey = apiKey,
        product = product,
        httpClient = httpClient,
        endpoint = endpoint,
        id = id,
        filter = filter,
        pollingRate = pollingRate,
        cacheLimit = cacheLimit,
        coroutineContext = coroutineContext,
        temporal = SimpleSlidingTemporal(false, validity, earliestValidity, latestValidity),
        radarSweepParser = radarSweepParser,
    )

    constructor(
        siteId: String,
        apiKey: String,
        product: SunRadarProduct,
        httpClient: HttpClient,
        options: SunRadarSourceOptions,
    ) : this(
        siteId = siteId,
        apiKey = apiKey,
        product = product,
        httpClient = httpClient,
        options.endpoint,
        options.id ?: nextId("sun-radar-source"),
        options.validity,
        options.earliestValidity,
        options.latestValidity,
        options.filter,
        options.pollingRate ?: TimeSpan(0, 0, 1),
        options.cacheLimit,
        options.coroutineContext,
        options.radarSweepParser,
    )

    init {
        // Handed to the temporal directly (what the filter setter does) so it holds the filter
        // before polling starts below.
        temporal.updateFilter(filter)

        // Keeps the cache's eviction limit in step with the cacheLimit property.
        disposables +=
            cacheLimitChanged.subscribe {
                cache.cacheLimit = it
            }

        disposables +=
            poller.becameStale.subscribe {
                // When the poller reports stale data, the sequences are cleared; changed fires
                // only if the temporal reports that something actually changed.
                if (temporal.updateSequences(emptyList())) {
                    changedSource.trigger(Unit)
                }
            }

        // Polling starts at construction, before activate is called.
        poller.start()
    }

    override fun activate() {
        super.activate()
        poller.activate()
    }

    override fun deactivate() {
        // The poller is deactivated before the base class, which is the reverse of the order used
        // in activate.
        poller.deactivate()
        super.deactivate()
    }

    override fun dispose() {
        // Cancelling the scope first stops running polls and downloads before the event sources
        // and cache are completed.
        scope.cancel()
        temporal.complete()
        cacheLimitSource.complete()
        cache.dispose()
        disposables.dispose()
        poller.dispose()
        super.dispose()
    }

    override fun fetchSweeps(
        sweepAngles: List<Double>,
        options: RadarSweepFetchOptions,
        callback: (FetchProgress<List<RadarSweep>>) -> Unit,
    ): FetchProgress<List<RadarSweep>>? {
        // A local copy, so the whole lookup works from one snapshot of the current sequence.
        val currentSequence = currentSequence

        val (radarTime, tiltDataToFetch) =
            if (currentSequence == null) {
                // With no current sequence, no sweeps are requested, but fetchRadarSweep still
                // builds a progress with an empty request list.
                null to emptyList<RadarSweepRequest>()
            } else {
                val radarTimeTiltPair =
                    sweepAngles.mapNotNull { radarTilt ->
                        sweepSequence[radarTilt]?.let {
                            val targetInstant = options.time ?: currentTime
                            it.findClosest(targetInstant)?.let { dataTime -> radarTilt to dataTime }
                        }
                    }

                // The progress reports the time found for the first matched angle, even when other
                // angles matched different times.
                val radarTime = radarTimeTiltPair.firstOrNull()?.second
                val requests =
                    sunVolumes
                        .flatMap { volume ->
                            volume
                                .sweeps
                                .filter { sweep -> (sweep.tilt to sweep.time) in radarTimeTiltPair }
                                .mapNotNull { sweep -> volume.time?.let { RadarSweepRequest(it, sweep.tilt, sweep.number) } }
                        }.distinct()

                radarTime to requests
            }

        return fetchRadarSweep(tiltDataToFetch, options.token, radarTime, callback)
    }

    override fun fetchVolume(
        options: RadarVolumeFetchOptions,
        callback: (FetchProgress<List<RadarSweep>>) -> Unit,
    ): FetchProgress<List<RadarSweep>>? {
        val currentSequence = currentSequence
        // The target is the volume time nearest to options.time, or to now when that is null.
        val radarTime = currentSequence?.findClosest(options.time ?: currentTime)
        val tiltDataToFetch =
            if (radarTime == null) {
                emptyList()
            } else {
                // Sorting newest first and then applying distinctBy on tilt keeps only the latest
                // sweep at each tilt. For example, tilt 0.5 sweeps at 12:00:10 and 12:04:30 leave
                // only 12:04:30.
                sunVolumes
                    .find { it.time == radarTime }
                    ?.sweeps
                    .orEmpty()
                    .sortedByDescending { it.time }
                    .distinctBy { it.tilt }
                    .let { volume ->
                        val sweepAngles = options.sweepAngles

                        // if we have sweep angles, only keep the sweeps matching them
                        if (sweepAngles != null && volume.isNotEmpty()) {
                            sweepAngles.mapNotNull { sweepAngle ->

                                // either the tilt closest to the requested angle or the one exactly matching it
                                if (options.findClosestAngle) {
                                    // For a requested angle of 1.0 with tilts 0.5 and 1.3, the
                                    // differences are 0.5 and 0.3, so 1.3 is chosen.
                                    volume.minByOrNull { abs(it.tilt - sweepAngle) }
                                } else {
                                    // Without findClosestAngle, a requested angle that matches no
                                    // tilt exactly produces no request.
                                    volume.firstOrNull { it.tilt == sweepAngle }
                                }
                            }
                        } else {
                            volume
                        }
                    }.map { sweep -> RadarSweepRequest(radarTime, sweep.tilt, sweep.number) }
                    .distinct()
            }

        return fetchRadarSweep(tiltDataToFetch, options.token, radarTime, callback)
    }

    override val added: EventSource<List<RadarSweep>>
        get() = cache.cache.added.map { list -> list.map { cacheEvent -> cacheEvent.value } }

    override val removed: EventSource<List<RadarSweep>>
        get() = cache.cache.removed.map { list -> list.map { cacheEvent -> cacheEvent.value } }

    override val sweeps: List<RadarSweep>
        get() = cache.cache.values

    override var currentSequence: TimeSequence?
        get() = temporal.currentSequence
        set(value) {
            // Changed fires only when a different sequence is set.
            if (value != temporal.currentSequence) {
                temporal.currentSequence = value
                changedSource.trigger(Unit)
            }
        }

    override val sequences: List<TimeSequence>
        get() = temporal.sequences

    override val earliestValidity: Validity?
        get() = temporal.earliestValidity

    override val latestValidity: Validity?
        get() = temporal.latestValidity

    override val validity: Validity
        get() = temporal.validity

    override var filter: DataTimeFilter
        get() = temporal.filter
        set(value) {
            // updateFilter reports whether the filter changed, so setting an equal filter fires
            // nothing.
            if (temporal.updateFilter(value)) {
                changedSource.trigger(Unit)
            }
        }

    private suspend fun downloadRadar(
        dataTime: DataTime,
        sweepNumber: Int,
        sweepAngle: Double,
        product: Any?,
    ): RadarSweep? {
        // Only instant times can be turned into the volumeDateTime parameter; any other DataTime
        // returns null without a request.
        val rfc3339DateTime = (dataTime as? DataTimeInstant)?.instant?.toString() ?: return null
        // The cache passes back the product given to findRadar, which fetchRadarSweep takes from
        // this source; any other type throws ClassCastException.
        val radarProduct = product as SunRadarProduct
        val downloadUrl = getSweepUrl(radarProduct)
            .replace("{t}", rfc3339DateTime)
            .replace("{n}", "$sweepNumber")

        val request = HttpRequest(HttpRequestOptions(downloadUrl), httpClient.workDispatcher, httpClient.engine)
        // The parser runs on the response bytes, so a body the parser cannot read yields a null
        // result even on an HTTP success.
        return when (val response = request.executeForBytes { radarSweepParser(dataTime, sweepAngle, it, radarProduct) }) {
            is HttpSuccess -> response.result
            is HttpInvalidResponse -> {
                // Each failure case logs at warn level and returns null, so the cache gets no
                // sweep for that request.
                logWarning(response.failure) { "Failed to download radar for $rfc3339DateTime, ${createLoggingData(downloadUrl)}" }
                null
            }

            is HttpIoFailure -> {
                logWarning { "Failed to download radar for $rfc3339DateTime, ${createLoggingData(downloadUrl)}, ${response.failure.message}" }
                null
            }

            is HttpFailure -> {
                logWarning { response.toException("Failed to download radar for $rfc3339DateTime, ${createLoggingData(downloadUrl)}").message.orEmpty() }
                null
            }
        }
    }

    /**
     * Being inline, the message lambda is only evaluated when the configured minimum severity
     * allows warnings.
     */
    private inline fun logWarning(throwable: Throwable? = null, message: () -> String) {
        val severity = Severity.Warn
        val config = PangeaLogConfig
        if (config.minSeverity <= severity) {
            val logMessage = message()
            val tag = "${config.tag}: $TAG"
            for (writer in config.logWriterList) {
                // Every configured writer receives the same message, tag and throwable.
                writer.log(severity, logMessage, tag, throwable)
            }
        }
    }

    /**
     * Only endpoint, pollingRate, cacheLimit, the validities, id and filter are copied; all other
     * options keep their SunRadarSourceOptions defaults.
     */
    @ExperimentalPangeaApi
    fun toOptions() =
        SunRadarSourceOptions().also {
            it.endpoint = endpoint
            it.pollingRate = pollingRate
            it.cacheLimit = cacheLimit
            it.validity = validity
            it.earliestValidity = earliestValidity
            it.latestValidity = latestValidity
            it.id = id
            it.filter = filter
        }

    /**
     * Strips the apiKey parameter and its trailing ampersand from the URL so the key stays out of
     * log lines.
     */
    private fun createLoggingData(url: String) = "source: SunRadarSource, site: $siteId, url: ${url.replace("apiKey=$apiKey&", "")}"

    private fun fetchRadarSweep(
        tiltDataToFetch: List<RadarSweepRequest>,
        lastFetchToken: Any?,
        dataTime: DataTime?,
        callback: (FetchProgress<List<RadarSweep>>) -> Unit,
    ): LoadingRadarCacheProgress? {
        val product = product
        // The token pairs the exact request list with the product. A caller that passes back the
        // token from its last progress gets null when nothing has changed, and no cache lookup is
        // made.
        val token = tiltDataToFetch to product

        if (lastFetchToken == token) {
            return null
        }

        // sweepFetched reads progress through this lateinit reference, which is assigned once
        // every request has been sent to the cache.
        lateinit var progress: LoadingRadarCacheProgress
        val foundData = mutableListOf<RadarSweep>()
        val foundSweeps = mutableListOf<RadarSweep>()

        val sweepFetched: (RadarSweep?) -> Unit =
            { sweep ->
                if (sweep != null) {
                    foundSweeps.add(sweep)
                    // Every sweep that arrives adds to the same list, so each callback reports the
                    // cache hits and all sweeps found so far; a null sweep still fires the callback
                    // without adding a result.
                    progress.result = foundData + foundSweeps
                }
                progress.also(callback)
            }

        val requestData =
            tiltDataToFetch.map { request ->
                when (val result = cache.findRadar(request.volumeTime, request.number, request.sweepAngle, product, sweepFetched)) {
                    is RadarCacheHit -> {
                        foundData.add(result.radarSweep)
                        null
                    }

                    is RadarCacheMiss -> {
                        result.request
                    }
                }
            }
        progress =
            LoadingRadarCacheProgress(
                requestData,
                token,
                foundData,
                dataTime,
            )
        return progress
    }

    private fun getSweepUrl(product: SunRadarProduct): String {
        // Derived products use the derived path with a number parameter; other products use the
        // sweep path with a sweep parameter. downloadRadar fills in both placeholders.
        return if (product.derived) {
            endpoint + "/derived?apiKey=" + apiKey + "&site=" + siteId +
                "&products=" + product.productKey + "&volumeDateTime={t}&number={n}"
        } else {
            endpoint + "/sweep?apiKey=" + apiKey + "&site=" + siteId +
                "&products=" + product.productKey + "&volumeDateTime={t}&sweep={n}"
        }
    }

    @Suppress("UnusedPrivateProperty")
    private fun processRadarVolumes(
        radarVolumes: List<SunRadarVolumeDto>,
        productChanged: Boolean = false,
    ): Boolean {
        // Volumes are rebuilt with the current validity and product, which is why a product change
        // reruns this method.
        sunVolumes = radarVolumes.map { volume -> volume.toSunRadarVolume(validity, product) }

        volumes = sunVolumes.map { volume -> volume.toRadarVolume() }

        // For sweeps (0.5, 12:00), (0.5, 12:05) and (1.5, 12:00), the result is 0.5 mapped to
        // [12:05, 12:00] and 1.5 mapped to [12:00]. Sweeps without a time are skipped.
        sweepSequence =
            volumes
                .flatMap { volume ->
                    volume.sweeps.mapNotNull { sweep -> sweep.time?.let { sweep.tilt to it } }
                }.groupBy(
                    { pair -> pair.first },
                    { pair -> pair.second },
                ).mapValues { (_, times) -> TimeSequence(null, times.distinct().sortedDescending()) }

        val radarChanged =
            if (productChanged) {
                // Every cached sweep belongs to the old product, so the whole cache is emptied.
                // The temporal, stored DTOs and available products are left as they were.
                cache.cleanupCache(emptyList())
                true
            } else {
                // All volume times form one sequence, newest first; volumes without a time are
                // left out.
                val times = volumes.mapNotNull { it.time }.sortedDescending()
                val timeSequence = TimeSequence(null, times)

                val sequenceUpdated = temporal.updateSequences(listOf(timeSequence))

                // The source is marked ready after processing a poll, whether or not anything
                // changed.
                markReady()

                if (sequenceUpdated || productChanged) {
                    // get all the data times for each sequence and flatten them into one set
                    val dataTimes =
                        temporal.sequences
                            .flatMap { sequence -> sequence.times }
                            .toSet()
                    // Cached sweeps whose times no longer appear in any sequence are evicted.
                    cache.cleanupCache(dataTimes)
                }

                sunRadarVolumeDto = radarVolumes

                // Available products combine each volume's derived products with the products
                // listed on its sweeps; toSet merges duplicates across volumes.
                val products =
                    radarVolumes.flatMap { volumeDto ->
                        val derivedProducts =
                            volumeDto.derivedProducts.map { derivedProductDto ->
                                derivedProductDto.toSunRadarProduct()
                            }

                        val sweeps =
                            volumeDto.sweeps
                                .flatMap { sweepDto -> sweepDto.toSunRadarProduct() }

                        derivedProducts + sweeps
                    }

                val oldProductAvailable = availableProducts

                availableProducts = products.toSet()

                // A change is reported when the sequences moved or the set of available products
                // differs from the previous poll.
                sequenceUpdated || oldProductAvailable != availableProducts
            }

        if (radarChanged) {
            // metaLastModified records when a change was last applied, not the server's own
            // modification time.
            metaLastModified = currentTime
            changedSource.trigger(Unit)
        }
        // The poller always receives true, whether or not anything changed.
        return true
    }
}
