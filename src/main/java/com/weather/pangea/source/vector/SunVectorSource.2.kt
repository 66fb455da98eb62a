/*
 * Serves Sun vector tiles by polling a product info endpoint and turning each response into time
 * sequences, a tile URL template and a feature-details URL template. The HttpPoller decodes each
 * response and hands it to processProductInfo. The first accepted response must carry metadata,
 * which sets validity, zoom policy, coverage and both URL templates; later responses only refresh
 * the times. Times are stored in timeTokenMap so createTileTemplate can swap the API's token into
 * {time}. Temporal state is delegated to SimpleSlidingTemporal, changes fire changedSource, and
 * dispose cancels the shared coroutine scope used by polling and detail fetches.
 */
package com.weather.pangea.source.vector

import com.weather.pangea.network.HttpRequestOptions
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.core.Tile
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Feature
import com.weather.pangea.data.JsonException
import com.weather.pangea.data.SimpleSlidingTemporal
import com.weather.pangea.data.SlidingTemporal
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.data.Validity
import com.weather.pangea.data.parseJsonMap
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpInvalidResponse
import com.weather.pangea.network.HttpIoFailure
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpSuccess
import com.weather.pangea.network.Priority
import com.weather.pangea.source.HttpPoller
import com.weather.pangea.source.Poller
import com.weather.pangea.source.PyramidPolicy
import com.weather.pangea.source.Source
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.feature.SunFeatureProduct
import com.weather.pangea.source.feature.SunFeatureProductInfo
import com.weather.pangea.source.feature.SunFeatureProductMetadata
import com.weather.pangea.source.feature.sunFeatureInfoDecoder
import com.weather.pangea.source.sunTimeString
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import kotlin.coroutines.resume
import kotlin.coroutines.CoroutineContext
import kotlin.ranges.IntRange
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Describes a Sun vector tile source
 */
public class SunVectorSource(
  public val productKey: String,
  private val apiKey: String,
  private val httpClient: HttpClient,
  pollingRate: TimeSpan = TimeSpan(minutes = 1),
  endpoint: String = "https://api.weather.com/v2/vector-api",
  zoomRange: IntRange? = null,
  validity: Validity? = null,
  slideSequence: Boolean = true,
  id: String = nextId("sun-vector-source"),
  coroutineContext: CoroutineContext = Dispatchers.Main,
  earliestValidity: Validity? = null,
  latestValidity: Validity? = null,
  private val temporal: SimpleSlidingTemporal =
    SimpleSlidingTemporal(
      slideSequence,
      validity ?: Validity.INFINITE_FORWARD,
      earliestValidity,
      latestValidity,
    ),
  filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered(),
) : AbstractTiledVectorSource(httpClient, id), SlidingTemporal by temporal {

  /**
   * Fills each unset option with the same default the primary constructor uses, and passes
   * earliest and latest validity straight through.
   */
  public constructor(
    productKey: String,
    apiKey: String,
    httpClient: HttpClient,
    options: SunVectorSourceOptions,
  ) : this(
    productKey = productKey,
    apiKey = apiKey,
    httpClient = httpClient,
    pollingRate = options.pollingRate ?: TimeSpan(minutes = 1),
    endpoint = options.endpoint ?: "https://api.weather.com/v2/vector-api",
    zoomRange = options.zoomRange,
    validity = options.validity,
    slideSequence = options.slideSequence,
    id = options.id ?: nextId("sun-vector-source"),
    coroutineContext = options.coroutineContext,
    filter = options.filter,
    earliestValidity = options.earliestValidity,
    latestValidity = options.latestValidity,
  )

  /**
   * Passes temporal explicitly, so the primary constructor never builds its default temporal from
   * earliest or latest validity; any such bounds come only from the given temporal.
   */
  public constructor(
    productKey: String,
    apiKey: String,
    httpClient: HttpClient,
    pollingRate: TimeSpan = TimeSpan(minutes = 1),
    endpoint: String = "https://api.weather.com/v2/vector-api",
    zoomRange: IntRange? = null,
    validity: Validity? = null,
    slideSequence: Boolean = true,
    id: String = nextId("sun-vector-source"),
    coroutineContext: CoroutineContext = Dispatchers.Main,
    temporal: SimpleSlidingTemporal =
      SimpleSlidingTemporal(slideSequence, validity ?: Validity.INFINITE_FORWARD),
    filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered(),
  ) : this(
    productKey,
    apiKey,
    httpClient,
    pollingRate,
    endpoint,
    zoomRange,
    validity,
    slideSequence,
    id,
    coroutineContext,
    latestValidity = null,
    temporal = temporal,
    filter = filter,
  )

  // Positional temporal argument selects the constructor without earliest/latest validity
  public constructor(productKey: String, apiKey: String, httpClient: HttpClient) : this(
    productKey,
    apiKey,
    httpClient,
    TimeSpan(minutes = 1),
    "https://api.weather.com/v2/vector-api",
    null,
    null,
    true,
    nextId("sun-vector-source"),
    Dispatchers.Main,
    SimpleSlidingTemporal(true, Validity.INFINITE_FORWARD),
  )

  override var filter: (List<DataTime>) -> List<DataTime>
    get() = temporal.filter
    set(value) {
      // Listeners are notified only when temporal.updateFilter returns true.
      if (temporal.updateFilter(value)) {
        this.changedSource.trigger(Unit)
      }
    }

  /**
   * SupervisorJob keeps one failing child, such as a single detail fetch, from cancelling the
   * poller or other fetches; dispose cancels them all.
   */
  private val scope = CoroutineScope(SupervisorJob() + coroutineContext)
  private val disposables = CompositeDisposable()
  /**
   * Set only by processMetadata, so building a tile template before the first metadata response
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var featuresUrl: String
  /**
   * Stays null until metadata arrives; fetchDetails treats null as "not ready".
   */
  private var featureDetailsUrl: String? = null
  /**
   * Replaced wholesale on every product update, so only times from the latest response resolve to
   * a token.
   */
  private var timeTokenMap = mapOf<TimeMapKey, String>()
  /**
   * A constructor-supplied validity takes precedence over the metadata's default validity in
   * processMetadata.
   */
  private val validityOverride = validity

  override var maximumBounds: GeoBounds = GeoBounds.WORLD
    private set

  /**
   * Starts from the constructor's zoomRange and is updated from the metadata pyramid.
   */
  private val pyramidPolicy = PyramidPolicy(null, zoomRange)

  /** GeoBounds that are available in the data */
  public var coverage: List<GeoBounds> = emptyList()
    private set

  init {
    // The primary constructor's default temporal is built without the filter, so it is applied
    // here.
    temporal.filter = filter
  }

  /**
   * Asks for metadata until the first metadata is processed; processMetadata then strips
   * "&meta=true" so later polls fetch times only.
   */
  private var metaUrl = "$endpoint/products/$productKey/info?apiKey=$apiKey&meta=true"

  /**
   * Declared after scope, disposables and metaUrl because the poller starts immediately and uses
   * them.
   */
  private val poller = HttpPoller(
    id = id,
    errorMessage = "Failed to retrieve product info for $productKey",
    pollingRate = pollingRate,
    scope = scope,
    failedSource = failedSource,
    request = {
      HttpRequest(HttpRequestOptions(metaUrl), httpClient.workDispatcher, httpClient.engine).executeForString {
        // The decoded info is passed to processProductInfo; its Boolean result tells the poller
        // whether the response was accepted.
        sunFeatureInfoDecoder.decodeFromString<SunFeatureProductInfo>(it)
      }
    },
    process = ::processProductInfo,
  ).apply {
    // On staleness all sequences are cleared, and listeners are notified only if that changed
    // anything.
    disposables += becameStale.subscribe {
      if (temporal.updateSequences(emptyList())) {
        this@SunVectorSource.changedSource.trigger(Unit)
      }
    }
    start()
  }

  /**
   * Builds the tile URL template for [dataTime] by inserting the time token the API uses for it.
   **/
  private fun createTileTemplate(dataTime: DataTime): String {
    // getValue throws NoSuchElementException for a time not present in the latest product
    // response.
    val timeToken = timeTokenMap.getValue(dataTime.toKey())
    return featuresUrl.replace("{time}", timeToken)
  }

  override fun createLoggingData(url: String): String {
    // Removes the key before logging; it matches only when the key parameter follows "&".
    val underlying = url.replace("&apiKey=$apiKey", "")
    return "source: $TAG, productKey: $productKey, url: $underlying"
  }

  override fun HttpClient.createRequest(tile: Tile, time: DataTime?): HttpRequest =
    HttpRequest(HttpRequestOptions(createTileUrl(tile, time)), workDispatcher, engine)

  private fun createTileUrl(tile: Tile, time: DataTime?): String {
    // A null time or any DataTime that is not a DataTimeInstant throws IllegalArgumentException.
    requireNotNull(time as? DataTimeInstant) {
      "Unable to create tile URL without time"
    }

    // With {time} filled, tile x=3, y=5, z=4 turns ".../{z}/{x}/{y}" into ".../4/3/5"; {z} also
    // stands where the API template had {lod}.
    return createTileTemplate(time)
      .replace("{x}", tile.x.toString())
      .replace("{y}", tile.y.toString())
      .replace("{z}", tile.z.toString())
  }

  override fun deactivate() {
    poller.deactivate()
    super.deactivate()
  }

  /**
   * Stops polling and subscriptions before cancelling the scope, then completes the temporal
   * state.
   */
  override fun dispose() {
    poller.dispose()
    disposables.dispose()
    scope.cancel()
    temporal.complete()
    super.dispose()
  }

  override fun findTileset(time: Instant): Tileset? {
    // Uses the time in the current sequence closest to the requested instant; returns null when
    // there is no current sequence.
    return currentSequence?.findClosest(time)?.let {
      Tileset(
        zoomRange = zoomRange,
        urlTemplates = listOf(createTileTemplate(it)),
        time = it,
        maximumBounds = maximumBounds,
      )
    }
  }

  /**
   * For [feature], fetch the Sun feature details.
   *
   * @returns [Disposable] for disposing the request
   */
  public fun fetchDetails(feature: Feature, callback: (Map<String, Any>?) -> Unit): Disposable {
    // Copied to a local so the null check holds for the rest of the method.
    val detailsUrl = featureDetailsUrl
    if (detailsUrl == null) {
      Logger.warn(TAG) {
        "Source not ready to download the details of feature $feature, " +
          "source: $TAG, productKey: $productKey"
      }
      callback(null)
      return EmptyDisposable
    }
    // Without the feature's time string, the {validTime} placeholder cannot be filled.
    val time = feature.sunTimeString
    if (time == null) {
      Logger.warn(TAG) {
        "Feature time not found in map for feature $feature, " +
          "source: $TAG, productKey: $productKey"
      }
      callback(null)
      return EmptyDisposable
    }
    val url = detailsUrl
      .replace("{featureKey}", feature.id)
      .replace("{validTime}", time)
    // The callback runs inside this job on the scope's context; if the job is cancelled first, the
    // callback is never called.
    val job = scope.launch {
      val result =
        HttpRequest(HttpRequestOptions(url), httpClient.workDispatcher, httpClient.engine)
          .executeForString(Priority.HIGH) { json -> parseJsonMap(json) }
      val details = when (result) {
        is HttpSuccess -> result.result
        is HttpInvalidResponse -> {
          Logger.warn(TAG, result.failure) {
            "Failed to download details of feature, $feature, ${createLoggingData(url)}"
          }
          null
        }
        is HttpIoFailure -> {
          Logger.warn(TAG) {
            "Failed to download details of feature, $feature, ${createLoggingData(url)}, ${result.failure.message}"
          }
          null
        }
        is HttpFailure -> {
          Logger.warn(TAG) {
            result.toException("Failed to download details of feature, $feature, ${createLoggingData(url)}").message.orEmpty()
          }
          null
        }
      }
      // parseJsonMap's result is handed to the callback as a string-keyed map.
      @Suppress("UNCHECKED_CAST")
      callback(details as Map<String, Any>?)
    }
    // Disposing cancels the request job.
    return SimpleDisposable(job::cancel)
  }

  public fun getMetaPoller(): Poller = poller

  override fun activate() {
    super.activate()
    poller.activate()
  }

  override var currentSequence: TimeSequence?
    get() = temporal.currentSequence
    set(sequence) {
      if (sequence != this.temporal.currentSequence) {
        this.temporal.currentSequence = sequence
        this.changedSource.trigger(Unit)
      }
    }

  override val validity: Validity
    get() = temporal.validity

  override val sequences: List<TimeSequence>
    get() = temporal.sequences

  public var pollingRate: TimeSpan
    get() = poller.pollingRate
    set(other) {
      poller.pollingRate = other
    }

  public val pollingRateChanged: EventSource<TimeSpan>
    get() = poller.pollingRateChanged
  public var metaLastModified: Instant? = null
    private set

  override val zoomRange: IntRange
    get() = pyramidPolicy.zoomRange

  override val earliestValidity: Validity?
    get() = temporal.earliestValidity

  override val latestValidity: Validity?
    get() = temporal.latestValidity

  override var slideSequence: Boolean
    get() = temporal.slideSequence
    set(slide) {
      temporal.slideSequence = slide
    }

  override val slideSequenceChanged: EventSource<Boolean>
    get() = temporal.slideSequenceChanged

  private fun processMetadata(meta: SunFeatureProductMetadata, sunProductInfo: SunFeatureProductInfo) {
    // Re-evaluated on every metadata response, with the constructor value winning whenever one was
    // given.
    temporal.validity = validityOverride ?: meta.defaultValidity

    pyramidPolicy.changePolicy(meta.pyramid)

    coverage = meta.coverage
    // Exactly one coverage box becomes the maximum bounds; zero or several boxes fall back to
    // WORLD.
    maximumBounds = meta.coverage.singleOrNull() ?: GeoBounds.WORLD

    metaUrl = metaUrl.replace("&meta=true", "")

    // Uses the first subdomain, so an empty subdomain list throws NoSuchElementException. {lod}
    // becomes {z} so createTileUrl fills the level, while {time}, {x} and {y} are left for later.
    featuresUrl =
      "https:" +
        sunProductInfo.featuresUrl
          .replace("{subdomain}", sunProductInfo.subdomains.first())
          .replace("{apiKey}", apiKey)
          .replace("{productKey}", productKey)
          .replace("{lod}", "{z}") +
        "&format=mvt"

    // {featureKey} and {validTime} are left for fetchDetails to fill.
    featureDetailsUrl =
      "https:" +
        sunProductInfo.detailsUrl
          .replace("{subdomain}", sunProductInfo.subdomains.first())
          .replace("{apiKey}", apiKey)
          .replace("{productKey}", productKey)
  }

  private fun processProductInfo(sunProductInfo: SunFeatureProductInfo): Boolean {
    val product = sunProductInfo.products[productKey]
    // An info response without this product is reported as a failure and not accepted.
    if (product == null) {
      val message = "$productKey not in list of products, ${sunProductInfo.products.keys}"
      Logger.warn(TAG) { message }
      failedSource.trigger(JsonException(message))
      return false
    }
    val metadata = product.meta

    // Metadata may be missing from later responses, but the source cannot become ready without it.
    if (metadata == null && isReady.not()) {
      val message = "Initial request for info for $productKey did not include metadata"
      failedSource.trigger(JsonException(message))
      Logger.warn(TAG) { message }
      return false
    }

    if (metadata != null) {
      processMetadata(metadata, sunProductInfo)
    }

    // Captured before markReady so the first accepted response always notifies listeners, even if
    // the sequences came out empty or unchanged.
    val forceTrigger = isReady.not()
    val sequenceChanged = updateSequences(product)
    markReady()

    if (forceTrigger or sequenceChanged) {
      metaLastModified = currentTime
      this.changedSource.trigger(Unit)
    }

    return true
  }

  private fun updateSequences(sunProduct: SunFeatureProduct): Boolean {
    // Uses the temporal validity that processMetadata has just set, so metadata has to be
    // processed before this runs.
    timeTokenMap =
      sunProduct.time.associate { ref -> ref.build(validity).toKey() to ref.timeString }

    // Times are grouped by runtime. For example, runtimes 12:00 and 06:00 give two sequences,
    // 12:00 first, each with its times newest first.
    val sequences = sunProduct.time
      .map { it.build(validity) }
      .groupBy { it.runtime }
      .map { (runtime, times) -> TimeSequence(runtime, times.sortedDescending()) }
      .sortedByDescending { it.runtime }

    return temporal.updateSequences(sequences)
  }

  private companion object {
    private const val TAG = "SunVectorSource"
  }

  public suspend fun awaitFetchDetails(feature: Feature): Map<String, Any>? {
    return suspendCancellableCoroutine { cont ->
      val handle = scope.coroutineContext[Job]?.invokeOnCompletion { cont.cancel(it) }
      val disposable = fetchDetails(feature) { details ->
        handle?.dispose()
        cont.resume(details)
      }
      // Cancelling the caller stops the HTTP job and detaches from the scope's job.
      cont.invokeOnCancellation {
        handle?.dispose()
        disposable.dispose()
      }
    }
  }
}
