package com.weather.pangea.source.feature

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.core.Tile
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Feature
import com.weather.pangea.data.FeatureOptions
import com.weather.pangea.data.JsonException
import com.weather.pangea.data.SimpleSlidingTemporal
import com.weather.pangea.data.SlidingTemporal
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.data.Validity
import com.weather.pangea.data.parseGeoJson
import com.weather.pangea.data.parseJsonMap
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpInvalidResponse
import com.weather.pangea.network.HttpIoFailure
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.network.HttpResult
import com.weather.pangea.network.HttpSuccess
import com.weather.pangea.network.Priority
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.HttpPoller
import com.weather.pangea.source.OfflineUnit
import com.weather.pangea.source.Offlineable
import com.weather.pangea.source.Poller
import com.weather.pangea.source.Source
import com.weather.pangea.source.TiledOfflineUnit
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.feature.internal.TemporalTiledFeatureSourceSupport
import com.weather.pangea.source.sunTimeString
import com.weather.pangea.source.vector.TimeMapKey
import com.weather.pangea.source.vector.toKey
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.decodeFromString

/**
 * A source for downloading and displaying vector features from a Sun Vector API.
 *
 * This source polls the vector api product info service and downloads the features
 * inside the visible tiles.
 *
 * @param productKey The key of the product this source downloads features for
 * @param apiKey The api key required for using the Sun Vector API
 * @param httpClient The client to use for making http requests by this source
 * @param tileLimit The maximum number of tiles allowed to be visible at once (defaults to 100)
 * @param pollingRate The rate which this source will poll for changes
 * @param declutterEnabled If enabled, tiles will be decluttered so they don't overlap each other
 * @param validityPrecision The amount of time to use to round the validity instant
 * @param endpoint The base url for the vector api to request product info from
 * @param keyZoomLevels If provided, the subset of zoom levels this source will use while downloading and caching features from tiles. If not provided, the native zoom levels of the data will be used.
 * @param zoomRange If provided, the minimum (inclusive) and maximum (inclusive) zoom levels this source will use while downloading and caching features from tiles. If not provided, the native zoom levels of the data will be used.
 * @param validity If provided, the amount of timespan to used to decide which data is valid and can be shown (ex. one hour before - one hour after time, now - 3 days). If not provided, the validity from the product's metadata will be used.
 * @param slideSequence The initial state for slideSequence
 * @param id The source id to use for this source
 * @param coroutineContext The co-routine context to be used for running coroutines.
 * @param earliestValidity Optional validity to use to calculate the earliest allowed valid time to be downloaded
 * @param latestValidity Optional validity to use to calculate the latest allowed valid time to be downloaded
 * @param temporal The temporal to use for this source
 * @param filter Optional filter for the initial data times
 */
class SunFeatureSource(
    val productKey: String,
    val apiKey: String,
    private val httpClient: HttpClient,
    tileLimit: Int = 100,
    pollingRate: TimeSpan = TimeSpan(minutes = 1),
    declutterEnabled: Boolean = true,
    validityPrecision: TimeSpan = TimeSpan(minutes = 1),
    val endpoint: String = DEFAULT_ENDPOINT,
    keyZoomLevels: List<Int>? = null,
    zoomRange: IntRange? = null,
    validity: Validity? = null,
    slideSequence: Boolean = true,
    id: String = nextId("sun-feature-source"),
    coroutineContext: CoroutineContext = Dispatchers.Main,
    earliestValidity: Validity? = null,
    latestValidity: Validity? = null,
    private val temporal: SimpleSlidingTemporal = SimpleSlidingTemporal(
        slideSequence,
        validity ?: Validity.INFINITE_FORWARD,
        earliestValidity,
        latestValidity
    ),
    filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered()
) : FeatureSource(id), SlidingTemporal, Offlineable {

    /**
     * Creates the source without an earliest or latest validity.
     */
    constructor(
        productKey: String,
        apiKey: String,
        httpClient: HttpClient,
        tileLimit: Int = 100,
        pollingRate: TimeSpan = TimeSpan(minutes = 1),
        declutterEnabled: Boolean = true,
        validityPrecision: TimeSpan = TimeSpan(minutes = 1),
        endpoint: String = DEFAULT_ENDPOINT,
        keyZoomLevels: List<Int>? = null,
        zoomRange: IntRange? = null,
        validity: Validity? = null,
        slideSequence: Boolean = true,
        id: String = nextId("sun-feature-source"),
        coroutineContext: CoroutineContext = Dispatchers.Main,
        temporal: SimpleSlidingTemporal = SimpleSlidingTemporal(
            slideSequence,
            validity ?: Validity.INFINITE_FORWARD
        ),
        filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered()
    ) : this(
        productKey,
        apiKey,
        httpClient,
        tileLimit,
        pollingRate,
        declutterEnabled,
        validityPrecision,
        endpoint,
        keyZoomLevels,
        zoomRange,
        validity,
        slideSequence,
        id,
        coroutineContext,
        null,
        null,
        temporal,
        filter
    )

    /**
     * Creates the source with the default options.
     */
    constructor(productKey: String, apiKey: String, httpClient: HttpClient) : this(
        productKey,
        apiKey,
        httpClient,
        100,
        TimeSpan(minutes = 1),
        true,
        TimeSpan(minutes = 1),
        DEFAULT_ENDPOINT,
        null,
        null,
        null,
        true,
        nextId("sun-feature-source"),
        Dispatchers.Main
    )

    /**
     * Creates the source from an options object.
     */
    constructor(
        productKey: String,
        apiKey: String,
        httpClient: HttpClient,
        options: SunFeatureSourceOptions
    ) : this(
        productKey,
        apiKey,
        httpClient,
        tileLimit = options.tileLimit ?: 100,
        pollingRate = options.pollingRate ?: TimeSpan(minutes = 1),
        declutterEnabled = options.declutterEnabled != false,
        validityPrecision = options.validityPrecision ?: TimeSpan(minutes = 1),
        endpoint = options.endpoint ?: DEFAULT_ENDPOINT,
        keyZoomLevels = options.keyZoomLevels,
        zoomRange = options.zoomRange,
        validity = options.validity,
        slideSequence = options.slideSequence,
        id = options.id ?: nextId("sun-feature-source"),
        coroutineContext = options.coroutineContext,
        earliestValidity = options.earliestValidity,
        latestValidity = options.latestValidity,
        filter = options.filter
    )

    //region variables
    private var featureDetailsUrl: String? = null
    /**
     * Assigned only in processMetadata. The first accepted product info must carry metadata, so
     * once isReady is true this holds the features template.
     */
    private lateinit var featuresUrl: String

    /** The time the product info was last seen to change. */
    var metaLastModified: Instant? = null
        private set

    private var metaPyramid: List<Int>? = null

    /**
     * The SupervisorJob lets one failed child, such as a details download, end without cancelling
     * the poller or the other downloads. The whole scope is cancelled in dispose.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    private val sourceSupport = TemporalTiledFeatureSourceSupport(
        declutterEnabled,
        validityPrecision,
        keyZoomLevels,
        zoomRange,
        tileLimit,
        temporal,
        validity,
        Tile.SIZE_512,
        scope,
        ::downloadTile
    )
    private val disposables = CompositeDisposable()
    private val zoomRangeOverride: IntRange? = zoomRange
    private var timeTokenMap: Map<TimeMapKey, String> = emptyMap()
    private val validityOverride: Validity? = validity

    /** The url for this source's product info, requesting the metadata until it has been received */
    private var metaUrl = "$endpoint/products/$productKey/info?apiKey=$apiKey&meta=true"

    private val keyZoomLevelsOverride: List<Int>? = keyZoomLevels
    private val poller: HttpPoller<SunFeatureProductInfo> = HttpPoller(
        id,
        "Failed to retrieve product info for $productKey",
        pollingRate,
        scope,
        failedSource,
        {
            // metaUrl is read on every poll, so dropping "&meta=true" in processMetadata takes
            // effect from the next request on.
            HttpRequest(HttpRequestOptions(metaUrl), httpClient.workDispatcher, httpClient.engine)
                .executeForString { json -> sunFeatureInfoDecoder.decodeFromString<SunFeatureProductInfo>(json) }
        },
        ::processProductInfo
    )
    //endregion

    init {
        temporal.filter = filter
        // When the product info goes stale, the sequences are emptied. A change is signalled only
        // if there were sequences to clear.
        disposables += poller.becameStale.subscribe {
            if (temporal.updateSequences(emptyList())) {
                changedSource.trigger(Unit)
            }
        }
        poller.start()
    }

    /**
     * Processes the response from the vector api service using the sun product info format.
     * @param sunProductInfo The response from the service to process
     * @returns true if the info was valid, false otherwise
     */
    private fun processProductInfo(sunProductInfo: SunFeatureProductInfo): Boolean {
        val product = sunProductInfo.products[productKey]
        if (product == null) {
            val message =
                "$productKey not in list of products, ${sunProductInfo.products.keys}"
            logWarn { message }
            failedSource.trigger(JsonException(message))
            return false
        }

        val metadata = product.meta
        // The first response must include metadata, because it supplies the time mode, validity,
        // pyramid and url templates. After the source is ready, a response without metadata keeps
        // the values from earlier metadata.
        if (metadata == null && !isReady) {
            val message = "Initial request for info for $productKey did not include metadata"
            failedSource.trigger(JsonException(message))
            logWarn { message }
            return false
        }

        // Without new metadata, the time mode set by the last processed metadata is used.
        val timeMode = metadata?.timeMode ?: sourceSupport.timeMode
        val invalidTimeMessage = validateProduct(product, timeMode)
        if (invalidTimeMessage != null) {
            failedSource.trigger(JsonException(invalidTimeMessage))
            logWarn { invalidTimeMessage }
            return false
        }

        // This must run before updateSequences, because the times are built with the validity that
        // processMetadata assigns to the temporal.
        if (metadata != null) {
            processMetadata(metadata, sunProductInfo)
        }

        // The non-short-circuit `or` makes all three operands run. The sequences are updated and
        // expired features removed even on the first pass, when `!isReady` alone already makes
        // this true.
        val changed = !isReady or updateSequences(product) or sourceSupport.removeExpiredFromCache()
        // The source is marked ready only after the urls and sequences are in place, so isReady
        // stays false for the whole first pass.
        markReady()
        if (changed) {
            metaLastModified = currentTime
            changedSource.trigger(Unit)
        }
        return true
    }

    @Deprecated("Deprecated")
    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: FeatureFetchOptions,
        callback: ((FetchProgress<Set<Feature>>) -> Unit)?
    ): FetchProgress<Set<Feature>>? {
        return sourceSupport.fetch(bounds, zoomLevel, time, options, callback)
    }

    /**
     * Downloads the details of a feature, suspending until they are available.
     * @param feature The feature to download the details of
     * @returns The details of the feature, or null if they couldn't be downloaded
     */
    suspend fun awaitFetchDetails(feature: Feature): Map<String, Any>? {
        // The coroutine resumes with whatever fetchDetails hands its callback, including null on
        // failure. Cancelling it cancels the underlying download.
        return suspendCancellableCoroutine { cont ->
            // If the source is disposed first, the download is cancelled and the caller resumes
            // with null.
            val scopeHandle = scope.coroutineContext[Job]?.invokeOnCompletion {
                if (cont.isActive) cont.resume(null)
            }
            val disposable = fetchDetails(feature) { details ->
                scopeHandle?.dispose()
                if (cont.isActive) cont.resume(details)
            }
            cont.invokeOnCancellation {
                disposable.dispose()
                scopeHandle?.dispose()
            }
        }
    }

    /**
     * Downloads the details of a feature.
     * @param feature The feature to download the details of
     * @param callback Called with the details of the feature, or null if they couldn't be downloaded
     * @returns A disposable that cancels the download
     */
    fun fetchDetails(feature: Feature, callback: (Map<String, Any>?) -> Unit): Disposable {
        // This stays null until metadata has been processed, so details cannot be fetched before
        // then.
        val detailsTemplate = featureDetailsUrl
        if (detailsTemplate == null) {
            logWarn {
                "Source not ready to download the details of feature $feature, source: SunFeatureSource, " +
                    "productKey: $productKey"
            }
            callback(null)
            return EmptyDisposable
        }

        val validTime = feature.sunTimeString
        if (validTime == null) {
            logWarn {
                "Feature time not found in map for feature $feature, source: SunFeatureSource, " +
                    "productKey: $productKey"
            }
            callback(null)
            return EmptyDisposable
        }

        // The details template carries {featureKey} and {validTime} placeholders, which are filled
        // per feature.
        val url = detailsTemplate
            .replace("{featureKey}", feature.id)
            .replace("{validTime}", validTime)

        // This runs in the source scope, so the callback is invoked on that scope's dispatcher,
        // not on the caller's thread. Disposing the source cancels it.
        val request = scope.launch {
            val result = HttpRequest(HttpRequestOptions(url), httpClient.workDispatcher, httpClient.engine)
                .executeForString(Priority.HIGH) { json -> parseJsonMap(json) }

            val details = when (result) {
                is HttpSuccess -> result.result
                is HttpInvalidResponse -> {
                    logWarn(result.failure) {
                        "Failed to download details of feature, $feature, ${createLoggingData(url)}"
                    }
                    null
                }
                is HttpIoFailure -> {
                    logWarn {
                        "Failed to download details of feature, $feature, ${createLoggingData(url)}" +
                                ", " + result.failure.message
                    }
                    null
                }
                is HttpFailure -> {
                    logWarn {
                        // Any null exception message is logged as an empty string.
                        result.toException("Failed to download details of feature, $feature, ${createLoggingData(url)}")
                            .message ?: ""
                    }
                    null
                }
            }

            callback(details as Map<String, Any>?)
        }

        return SimpleDisposable(request::cancel)
    }

    /**
     * Calculates the offline units needed to cache the features within the given area, zoom levels and times.
     * @param bounds The geographical area to calculate the units for
     * @param zoomLevels The zoom levels to calculate the units for
     * @param times The range of data times to calculate the units for
     * @returns A list of offline units for the given area and times
     */
    @ExperimentalPangeaApi
    override fun calculateOfflineUnits(
        bounds: GeoBounds,
        zoomLevels: List<Int>,
        times: ComparableRange<Instant>
    ): List<OfflineUnit> {
        if (!isReady) return emptyList()

        // Offline units use 256-size tiles. {lod} becomes the {z} placeholder taken by the offline
        // tileset, and the 512 tile size that processMetadata appended is removed. Zoom levels
        // here are therefore not offset as in createDataUrl.
        val url = featuresUrl
            .replace("{lod}", "{z}")
            .replace("&tile-size=512", "")
        val currentSequence = temporal.currentSequence

        if (currentSequence != null) {
            val timesToCache = currentSequence.findTimesFor(times)
            if (timesToCache != null) {
                // These levels are in 256-tile units, to match the Tile.SIZE_256 tileset below.
                val pyramid = calculateKeyZoomLevelsFor256Tile()
                if (pyramid.isEmpty()) return emptyList()

                val pyramidRange = pyramid.first()..pyramid.last()
                // With declutter, each requested zoom maps to the highest pyramid level at or
                // below it. Zooms below the pyramid's first level are dropped, and the HashSet
                // removes duplicates. For example, pyramid [2, 5, 8] with zooms [1, 3, 6, 7] gives
                // {2, 5}. findLast relies on the pyramid being in ascending order.
                val keyZoomLevels = if (declutterEnabled) {
                    zoomLevels
                        .mapNotNullTo(HashSet()) { targetZoom ->
                            if (targetZoom >= pyramidRange.first) {
                                pyramid.findLast { dataZoom -> dataZoom <= targetZoom }
                            } else {
                                null
                            }
                        }
                        .toList()
                } else {
                    // Without declutter, a single key level of 0 is used.
                    listOf(0)
                }

                // Data times with no server time token are skipped, so the result may hold fewer
                // units than there are times.
                return timesToCache.mapNotNull { dataTime ->
                    val time = timeTokenMap.get(dataTime.toKey())
                    if (time != null) {
                        val filledTemplate = url.replace("{time}", time)

                        val tilesets = listOf(filledTemplate)
                        val tileset = Tileset(
                            pyramidRange,
                            tilesets,
                            Tile.SIZE_256,
                            TileScheme.WMTS,
                            coverage.first(),
                            dataTime
                        )
                        TiledOfflineUnit(tileset, keyZoomLevels, bounds)
                    } else null
                }
            }
        }

        return emptyList()
    }

    /**
     * Calculates the key zoom levels in units of 256 size tiles, limited to the zoom range override when one is set.
     * @returns The key zoom levels for this source
     */
    private fun calculateKeyZoomLevelsFor256Tile(): List<Int> {
        // Precedence is the key zoom level override, then the metadata pyramid, then the levels of
        // the zoom range override, then nothing. When a zoom range override is set, the result is
        // always limited to it. A range starting at 0 keeps 0 as its start instead of being
        // converted.
        val overrideKeyZoomLevels = keyZoomLevelsOverride?.map { Source.convertZoomTo256(it) }
        val overrideZoomRange = zoomRangeOverride?.let {
            (if (it.first == 0) it.first else Source.convertZoomTo256(it.first))..Source.convertZoomTo256(it.last)
        }
        val pyramid = overrideKeyZoomLevels ?: metaPyramid ?: overrideZoomRange?.toList() ?: emptyList()
        return if (overrideZoomRange == null) {
            pyramid
        } else {
            pyramid.filter { it in overrideZoomRange }
        }
    }

    /**
     * The function used to generate the url for a particular data time and tile.
     * @param time The data time to create a url for
     * @param tile The tile to create a url for
     * @returns The url to use to download the data time and tile
     */
    private fun createDataUrl(time: DataTime, tile: Tile): String? {
        // The map is read once, because each poll replaces it with a new one.
        val times = timeTokenMap
        val shortTimeString = times[time.toKey()]
        return if (shortTimeString != null)
            featuresUrl
            .replace("{x}", "${tile.x}")
            .replace("{y}", "${tile.y}")
            .replace("{lod}", "${tile.z + 1}")
            .replace("{time}", shortTimeString)
        else null
    }

    //region Utilities
    /**
     * Updates the sequences and the time tokens with the times of the product.
     * @param sunProduct The product holding the times
     * @returns True if the sequences were updated, false otherwise
     */
    private fun updateSequences(sunProduct: SunFeatureProduct): Boolean {
        // This maps each built data time to the server's own time string, which is what fills
        // {time} in the urls. If two entries build to the same key, the later one wins.
        timeTokenMap = sunProduct.time.associate {
            it.build(validity).toKey() to it.timeString
        }
        // Times are grouped by runtime. Each sequence lists its times newest first, and the
        // sequences are ordered newest runtime first.
        val sequences = sunProduct.time.map { it.build(validity) }
            .groupBy { it.runtime }
            .map { TimeSequence(it.key, it.value.sortedDescending()) }
            .sortedByDescending { it.runtime }
        // Cached tiles for dropped times are cleaned up only when the sequences actually changed.
        return temporal.updateSequences(sequences)
            .also { updated -> if (updated) sourceSupport.cleanupUnusedTimesFromCache() }
    }

    /**
     * Processes the metadata into the temporal properties and urls of this source.
     * @param meta The parsed metadata object
     * @param sunProductInfo The product info holding the url templates
     */
    private fun processMetadata(
        meta: SunFeatureProductMetadata,
        sunProductInfo: SunFeatureProductInfo
    ) {
        // A validity passed to the constructor always takes precedence over the product's default
        // validity.
        temporal.validity = validityOverride ?: meta.defaultValidity

        sourceSupport.timeMode = meta.timeMode

        // Feature expiry is enabled only when the product lists the expire-time property.
        sourceSupport.featureExpiringEnabled = meta.properties.contains(EXPIRE_PROPERTY_KEY)
        // The caching policy works in 512-tile levels, and distinct removes any levels that
        // coincide after conversion. metaPyramid keeps the metadata levels as given, and
        // calculateKeyZoomLevelsFor256Tile treats them as 256-tile levels.
        sourceSupport.changePyramidPolicy(meta.pyramid.map {
            Source.convertZoomTo512(it)
        }.distinct())
        metaPyramid = meta.pyramid

        sourceSupport.coverage = meta.coverage

        // the metadata only needs to be requested once
        metaUrl = metaUrl.replace("&meta=true", "")

        // Only the first subdomain is ever used.
        val featureUrl = sunProductInfo.featuresUrl
            .replace("{subdomain}", sunProductInfo.subdomains.first())
            .replace("{apiKey}", apiKey)
            .replace("{productKey}", productKey)

        val detailsUrl = sunProductInfo.detailsUrl
            .replace("{subdomain}", sunProductInfo.subdomains.first())
            .replace("{apiKey}", apiKey)
            .replace("{productKey}", productKey)

        // The templates are prefixed with "https:" only, so they are expected to start with "//".
        // calculateOfflineUnits strips the exact text "&tile-size=512" appended here.
        featuresUrl = "https:$featureUrl&tile-size=512&declutter=$declutterEnabled"
        featureDetailsUrl = "https:$detailsUrl"
    }

    /**
     * Validates the product against the time mode.
     * @param product The product to be validated
     * @param timeMode The time mode of the product
     * @returns An error message if product failed validation, null otherwise
     */
    private fun validateProduct(product: SunFeatureProduct, timeMode: FeatureTimeMode): String? {
        // TIMED, MIXED and ROLLING products require instant times, and RANGED products require
        // range times. The first time of the wrong kind fails the whole product.
        val invalidDataTime = product.time.firstOrNull {
            when (timeMode) {
                FeatureTimeMode.TIMED,
                FeatureTimeMode.MIXED,
                FeatureTimeMode.ROLLING -> it is SunFeatureDataTimeRangeProxy
                FeatureTimeMode.RANGED -> it is SunFeatureDataTimeInstantProxy
            }
        }
        return if (invalidDataTime != null) {
            val timeString = invalidDataTime.timeString
            "Invalid info for product, $productKey, $timeString in ${product.time.joinToString { it.timeString }} is not valid for timeMode, $timeMode"
        } else {
            null
        }
    }

    /**
     * Creates extra data for log messages to include the url with the API key removed.
     * @param url The url to use in the created extra data
     * @returns The extra data for a log message
     */
    private fun createLoggingData(url: String): String {
        // Only an "&apiKey=" parameter is removed here, while removeApiKey masks the key wherever
        // it appears.
        val quietUrl = url.replace("&apiKey=$apiKey", "")
        return "source: SunFeatureSource, productKey: $productKey, url: $quietUrl"
    }

    /**
     * Masks the api key inside the string.
     */
    private fun String.removeApiKey(): String = replace(apiKey, "xxxx")

    /**
     * Writes a warning to the configured log writers when warnings are enabled.
     */
    private inline fun logWarn(throwable: Throwable? = null, message: () -> String) {
        // Because this is inline, the message lambda is evaluated only when warnings pass the
        // configured minimum severity.
        val severity = Severity.Warn
        val config = PangeaLogConfig
        if (config.minSeverity <= severity) {
            val text = message()
            val tag = "${config.tag}: $TAG"
            for (writer in config.logWriterList) {
                writer.log(severity, text, tag, throwable)
            }
        }
    }

    /**
     * Downloads the vector tile to be cached.
     * @param tile The tile to download
     * @param addOptions The function to be used to create the feature options
     * @returns The features in the tile that should be added to the source
     */
    private suspend fun downloadTile(
        tile: DataTile<Set<Feature>>,
        addOptions: (FeatureOptions, Map<String, Any?>, Map<String, Any?>) -> Boolean
    ): Set<Feature>? {
        // Tiles handed to this source are required to carry a time, and this throws if one does
        // not.
        val time = tile.time!!

        // With no time token for the tile's time, nothing is downloaded and null is returned.
        val url = createDataUrl(time, tile) ?: return null

        val result = HttpRequest(HttpRequestOptions(url), httpClient.workDispatcher, httpClient.engine)
            .executeStreaming { stream ->
                parseGeoJson(stream, { !isActive }, addOptions)
            }

        return processDownloadResult(result, tile, url)
    }

    /**
     * Converts the result of a tile download into the features of the tile, reporting failures.
     * @param result The result of the download
     * @param tile The downloaded tile
     * @param url The url the tile was downloaded from
     * @returns The features of the tile, or null if the download failed
     */
    private fun processDownloadResult(
        result: HttpResult<Set<Feature>>,
        tile: DataTile<Set<Feature>>,
        url: String
    ): Set<Feature>? {
        return when (result) {
            is HttpSuccess -> result.result
            is HttpInvalidResponse -> {
                logWarn(result.failure) {
                    "Failed to download tile, $tile, for $productKey, url: ${url.removeApiKey()}"
                }
                // Tile failures are reported to failedSource as well as logged. Details failures
                // in fetchDetails are only logged.
                failedSource.trigger(result.failure)
                null
            }
            is HttpIoFailure -> {
                logWarn {
                    "Failed to download tile, $tile, for $productKey, url: ${url.removeApiKey()}, " +
                        "cause: ${result.failure.message}"
                }
                failedSource.trigger(result.failure)
                null
            }
            is HttpFailure -> {
                val failure = result.toException("Failed to download tile for $productKey, url: " +
                    url.removeApiKey())
                // toException is given a message here, so the assertion relies on that message
                // being kept.
                logWarn { failure.message!! }
                failedSource.trigger(failure)

                // a client error yields an empty set of features instead of a failed tile
                if (result.isClientError) emptySet()
                else null
            }
        }
    }

    /**
     * Creates an options object using the current properties of this source.
     * An options object contains all the properties used to create this source.
     * The source can be restored using the returned options.
     * @returns An options object using the current properties of this source
     */
    @ExperimentalPangeaApi
    fun toOptions() = SunFeatureSourceOptions().apply {
        // Validity, key zoom levels and zoom range come from the constructor overrides rather than
        // the values derived from metadata, so a source restored from these options reads the
        // metadata again.
        id = this@SunFeatureSource.id
        tileLimit = this@SunFeatureSource.tileLimit
        pollingRate = this@SunFeatureSource.pollingRate
        declutterEnabled = this@SunFeatureSource.declutterEnabled
        validityPrecision = this@SunFeatureSource.validityPrecision
        validity = this@SunFeatureSource.validityOverride
        earliestValidity = this@SunFeatureSource.earliestValidity
        latestValidity = this@SunFeatureSource.latestValidity
        keyZoomLevels = this@SunFeatureSource.keyZoomLevelsOverride
        slideSequence = this@SunFeatureSource.slideSequence
        endpoint = this@SunFeatureSource.endpoint
        filter = this@SunFeatureSource.filter
        zoomRange = this@SunFeatureSource.zoomRangeOverride
    }

    /**
     * The poller starts after the base activation and stops before the base deactivation, so it
     * only polls while the source is active.
     */
    override fun activate() {
        super.activate()
        poller.activate()
    }

    override fun deactivate() {
        poller.deactivate()
        super.deactivate()
    }

    /**
     * The poller stops first so that no product info is processed during teardown. Cancelling the
     * scope then stops in-flight tile and details downloads before the temporal and support are
     * completed.
     */
    override fun dispose() {
        poller.dispose()
        disposables.dispose()
        scope.cancel()
        temporal.complete()
        sourceSupport.complete()
        super.dispose()
    }
    //endregion

    //region SunFeatureSource properties
    companion object {
        private const val TAG = "SunFeatureSource"
        const val DEFAULT_ENDPOINT = "https://api.weather.com/v2/vector-api"
        const val EXPIRE_PROPERTY_KEY = "expireTimeUTC"
    }

    val metaPoller: Poller
        get() = poller

    override val sequences: List<TimeSequence>
        get() = temporal.sequences

    override var currentSequence: TimeSequence?
        get() = temporal.currentSequence
        set(value) {
            // Listeners are notified only when a different sequence is actually assigned.
            if (value != temporal.currentSequence) {
                temporal.currentSequence = value
                changedSource.trigger(Unit)
            }
        }

    override var filter: (List<DataTime>) -> List<DataTime>
        get() = temporal.filter
        set(value) {
            // Listeners are notified only when the temporal reports that the new filter changed
            // its sequences.
            if (temporal.updateFilter(value)) {
                changedSource.trigger(Unit)
            }
        }

    override val slideSequenceChanged: EventSource<Boolean>
        get() = temporal.slideSequenceChanged

    override var slideSequence : Boolean
        get() = temporal.slideSequence
        set(value) {
            temporal.slideSequence = value
        }

    override val validity: Validity
        get() = temporal.validity

    override val earliestValidity: Validity?
        get() = temporal.earliestValidity

    override val latestValidity: Validity?
        get() = temporal.latestValidity

    /** The amount of time used to round the validity instant  */
    val validityPrecision: TimeSpan
        get() = sourceSupport.validityPrecision

    /** The maximum number of tiles allowed to be visible at once. */
    var tileLimit: Int
        set(value) {
            sourceSupport.tileLimit = value
        }
        get() = sourceSupport.tileLimit

    /** Event source that emits when [tileLimit] changes. */
    val tileLimitChanged: EventSource<Int>
        get() = sourceSupport.tileLimitChanged

    /** The coverage of the source. */
    val coverage: List<GeoBounds>
        get() = sourceSupport.coverage

    /** The rate which the internal ProductInfo is retrieved from the server. */
    var pollingRate: TimeSpan
        get() = poller.pollingRate
        set(value) { poller.pollingRate = value }

    val pollingRateChanged: EventSource<TimeSpan>
        get() = poller.pollingRateChanged

    /** Event source that emits the features added to the source. */
    override val added: EventSource<Set<Feature>>
        get() = sourceSupport.added

    /** Event source that emits the features removed from the source. */
    override val removed: EventSource<Set<Feature>>
        get() = sourceSupport.removed

    /** The amount of tiles that are cached in this source. */
    val tileCount: Int
        get() = sourceSupport.tileCount

    /** The amount of features that are cached in this source. */
    override val featureCount: Int
        get() = sourceSupport.featureCount

    /** The key zoom levels this source downloads and caches features for. */
    val keyZoomLevels: List<Int>
        get() = sourceSupport.keyZoomLevels

    /** The range for the zoom levels that can be requested. */
    override val zoomRange: IntRange
        get() = sourceSupport.zoomRange

    /** If enabled, tiles will be decluttered so they don't overlap each other. */
    val declutterEnabled: Boolean
        get() = sourceSupport.declutterEnabled
    //endregion
}
