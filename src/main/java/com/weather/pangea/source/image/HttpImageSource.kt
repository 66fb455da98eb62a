package com.weather.pangea.source.image

import com.weather.pangea.core.DecodingException
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.Size
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.core.nextId
import com.weather.pangea.data.Epsg
import com.weather.pangea.data.GeoImage
import com.weather.pangea.data.bitmapFrom
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpInvalidResponse
import com.weather.pangea.network.HttpIoFailure
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.network.HttpSuccess
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.LoadingDataProgress
import com.weather.pangea.source.Source
import kotlin.coroutines.CoroutineContext
import kotlin.math.ln
import kotlin.math.tan
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * An image source that fetches images over HTTP using the supplied [HttpClient].
 *
 * The URL template can optionally contain `{b}`, which will be substituted with the bounding box
 * of the image being loaded, and `{w}` and `{h}`, which will be set to the pixel width and height
 * of the image. When subdomains are given, `{s}` is replaced with one of them.
 */
public class HttpImageSource(
    private val urlTemplate: String,
    private val httpClient: HttpClient,
    private val epsg: Epsg = Epsg.EPSG_4326,
    override val zoomRange: IntRange = Source.DEFAULT_ZOOM_RANGE,
    private val requestConfigurer: HttpRequestOptions.() -> Unit = {},
    private val subdomains: List<String> = emptyList(),
    id: String = nextId("http-image-source"),
    coroutineContext: CoroutineContext = Dispatchers.Main
) : ImageSource(id) {

  private companion object {
    private const val TAG = "HttpImageSource"
    /**
     * Longitude ±180 maps to x = ±20037508.34, the edge of the Mercator plane.
     */
    private const val HALF_EARTH_CIRCUMFERENCE = 20037508.34
    private const val QUARTER_CIRCLE_DEGREES = 90.0
  }

  /**
   * @param urlTemplate Request URL template.
   * @param httpClient HTTP client instance.
   */
  public constructor(urlTemplate: String, httpClient: HttpClient) : this(
      urlTemplate,
      httpClient,
      Epsg.EPSG_4326,
      Source.DEFAULT_ZOOM_RANGE,
      {},
      emptyList(),
      nextId("http-image-source"),
      Dispatchers.Main
  )

  /**
   * @param urlTemplate Request URL template.
   * @param httpClient HTTP client instance.
   * @param options Additional options.
   */
  public constructor(
    urlTemplate: String,
    httpClient: HttpClient,
    options: HttpImageSourceOptions
  ) : this(
      urlTemplate,
      httpClient,
      options.epsg,
      options.zoomRange,
      options.requestConfigurer ?: {},
      options.subdomains,
      options.id ?: nextId("http-image-source"),
      options.coroutineContext
  )

  // SupervisorJob keeps one failed fetch from cancelling the other fetches in this scope.
  private val scope = CoroutineScope(SupervisorJob() + coroutineContext)

  init {
    // The source is ready at construction; nothing loads before the first fetch.
    markReady()
  }

  // Counts fetches still running; loading is marked complete only when this returns to zero.
  private var pendingFetchCount = 0

  private fun convert4326To3857(longitude: Double, latitude: Double): Pair<Double, Double> {
    // Mercator projection conversion

    // Convert latitude to Mercator Y coordinate
    val latitudeRad = (latitude + QUARTER_CIRCLE_DEGREES) * (Math.PI / 360.0)
    // At latitude 0 the angle is 90 × π/360 = π/4, tan is 1 and ln is 0, so y is 0. Toward ±90 the
    // value grows without bound.
    val mercatorY = ln(tan(latitudeRad)) / (Math.PI / 180.0) * HALF_EARTH_CIRCUMFERENCE / 180.0

    // Convert longitude to Mercator X coordinate
    val mercatorX = HALF_EARTH_CIRCUMFERENCE * longitude / 180.0

    return Pair(mercatorX, mercatorY)
  }

  private fun createBitmapUrl(bounds: GeoBounds, size: Size): String {
    var southwestBounds = Pair(bounds.west, bounds.south)
    var northeastBounds = Pair(bounds.east, bounds.north)
    // Bounds for any other EPSG are sent unchanged.
    if (epsg == Epsg.EPSG_4326) {
      // The bounds are sent as EPSG 3857 coordinates when the source is configured for EPSG 4326
      southwestBounds = convert4326To3857(bounds.west, bounds.south)
      northeastBounds = convert4326To3857(bounds.east, bounds.north)
    }

    // The bounds are written as west,south,east,north, for example 0,0,20037508.34,… for a box
    // starting at the origin.
    return urlTemplate
        .replace(
            "{b}",
            "${southwestBounds.first},${southwestBounds.second},${northeastBounds.first},${northeastBounds.second}"
        )
        .replace("{w}", size.width.toString())
        .replace("{h}", size.height.toString())
        .let {
          if (subdomains.isNotEmpty()) {
            // The hash index keeps the chosen subdomain the same for the same bounds and size.
            val hashIndex = bounds.hashCode() * 31 + size.hashCode()
            val subdomainSelection = subdomains[kotlin.math.abs(hashIndex) % subdomains.size]
            it.replace("{s}", subdomainSelection)
          } else {
            // With no subdomains, a `{s}` in the template is left as is.
            it
          }
        }
  }

  private fun createRequest(
    client: HttpClient,
    bounds: GeoBounds,
    size: Size
  ): HttpRequest {
    val requestUrl = createBitmapUrl(bounds, size)
    val requestOptions = HttpRequestOptions(requestUrl)
    // The configurer runs on a fresh options object for every request.
    requestConfigurer(requestOptions)
    return HttpRequest(requestOptions, client.workDispatcher, client.engine)
  }

  override fun fetch(
    bounds: GeoBounds,
    size: Size,
    options: ImageFetchOptions,
    callback: (FetchProgress<Maybe<GeoImage>>) -> Unit
  ): FetchProgress<Maybe<GeoImage>>? {
    val token = Pair(bounds, size)
    // A repeat request whose token already equals this bounds and size pair fetches nothing and
    // returns null.
    if (options.token == token) {
      return null
    }
    markLoadingStarted()
    pendingFetchCount++
    var followUp: LoadingDataProgress<GeoImage>? = null
    val promise = CompletableDeferred<Result<GeoImage>>()
    val job = scope.launch {
      val request = createRequest(httpClient, bounds, size)
      val result = request.executeForDataBuffer { buffer ->
        val bitmap = buffer.bitmapFrom()
            ?: throw DecodingException("Unable to decode data into a Bitmap.")
        GeoImage(bitmap, bounds, size)
      }

      // Branches are tested in order, and HttpFailure comes last so the narrower cases above it
      // match first.
      when (result) {
        is HttpSuccess -> {
          // Result was processed in the executeForDataBuffer call above
        }

        is HttpInvalidResponse -> {
          Logger.error(TAG, result.failure) { "Unable to download bitmap" }
          failedSource.trigger(result.failure)
        }

        is HttpIoFailure -> {
          Logger.error(TAG, result.failure) { "Unable to download bitmap" }
          failedSource.trigger(result.failure)
        }

        is HttpFailure -> {
          val cause = result.toException("Failed to download bitmap")
          failedSource.trigger(cause)
          Logger.error(TAG, cause) { "Unable to download bitmap" }
        }
      }

      // Every outcome completes the promise before the callback runs and before the count drops.
      promise.complete(result.toResult("download bitmap"))
      followUp?.let { callback(it) }
      pendingFetchCount--
      if (pendingFetchCount == 0) {
        markLoadingComplete()
      }
    }
    // A fetch cancelled before its promise completes still releases its pending count.
    job.invokeOnCompletion {
      if (!promise.isCompleted) {
        promise.cancel()
        pendingFetchCount--
        if (pendingFetchCount == 0) {
          markLoadingComplete()
        }
      }
    }
    // The launched block reads followUp before calling back, so it must be assigned here before
    // that block reaches line 196; if it is still null, the callback is skipped.
    followUp = LoadingDataProgress(promise, job, token)

    // Awaits the result on the source's scope.
    scope.launch {
      promise.await()
    }

    return followUp
  }
}
