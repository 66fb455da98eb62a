/*
 * Downloads one image from a URL, decodes it into a GeoImage pinned to fixed bounds and hands it
 * to fetch callers. The download is a lazy Deferred in the source's own scope. Fetch wraps it with
 * a launched job that awaits it and then calls back. Change swaps the URL and bounds, cancels the
 * old download, creates a new lazy one and signals the change. Dispose cancels the download and
 * then the scope before the base disposal.
 */
package com.weather.pangea.source.image

import com.weather.pangea.core.DecodingException
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.Size
import com.weather.pangea.core.nextId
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
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Takes a Http-based Url to an image (png, jpg, etc.) and uses it as an [ImageSource].
 * - [httpClient] supplies the engine and work dispatcher used for the download.
 */
public class HttpStaticImageSource(
  source: String,
  bounds: GeoBounds,
  private val httpClient: HttpClient,
  id: String = nextId("http-static-image-source"),
  coroutineContext: CoroutineContext = Dispatchers.Main
) : ImageSource(id) {

  /** The data for the image once it's been loaded, or `null` if not yet or not able. */
  public var geoImage: GeoImage? = null
    private set

  /** The url pointing to where the image for this source is located. */
  public var source: String = source
    private set

  /** The bounds in which the image is located. */
  public var bounds: GeoBounds = bounds
    private set

  /**
   * The SupervisorJob keeps one failed child from cancelling the whole scope, so later downloads
   * and fetch jobs can still launch in it.
   */
  private val scope = CoroutineScope(SupervisorJob() + coroutineContext)

  /** `Deferred` download for the image and stores it in a [GeoImage]. */
  private var imageDownloadAsync = downloadImageAsync(bounds)

  /**
   * The bounds are captured as a parameter. The URL comes from the source property at the time the
   * coroutine runs.
   */
  private fun downloadImageAsync(
    bounds: GeoBounds
  ): Deferred<Result<GeoImage>> = scope.async(start = CoroutineStart.LAZY) {
    markLoadingStarted()
    val request = HttpRequest(HttpRequestOptions(source), httpClient.workDispatcher, httpClient.engine)
    // If the bytes cannot be decoded, the callback throws DecodingException instead of returning
    // an image.
    val result = request.executeForDataBuffer { buffer ->
      val bitmap = buffer.bitmapFrom() ?: throw DecodingException("Unable to decode data into a Bitmap.")
      GeoImage(bitmap, bounds)
    }
    // Success needs no action. Every failure branch logs at Error severity, but only if
    // PangeaLogConfig allows it, tagging each writer's entry as "<config tag>:
    // HttpStaticImageSource". It also triggers failedSource. Branches are tried in order, so
    // HttpFailure only catches what the two branches above it do not.
    when (result) {
      is HttpSuccess -> Unit
      is HttpIoFailure -> {
        val severity = Severity.Error
        val config = PangeaLogConfig
        if (config.minSeverity <= severity) {
          val tag = "${config.tag}: $TAG"
          for (writer in config.logWriterList) {
            writer.log(severity, "Unable to download bitmap", tag, result.failure)
          }
        }
        failedSource.trigger(result.failure)
      }
      is HttpInvalidResponse -> {
        val severity = Severity.Error
        val config = PangeaLogConfig
        if (config.minSeverity <= severity) {
          val tag = "${config.tag}: $TAG"
          for (writer in config.logWriterList) {
            writer.log(severity, "Unable to download bitmap", tag, result.failure)
          }
        }
        failedSource.trigger(result.failure)
      }
      is HttpFailure -> {
        // A plain HttpFailure carries no throwable, so one is built here and then shared by the
        // listeners and the log.
        val exception = result.toException("Failed to download bitmap")
        failedSource.trigger(exception)
        val severity = Severity.Error
        val config = PangeaLogConfig
        if (config.minSeverity <= severity) {
          val tag = "${config.tag}: $TAG"
          for (writer in config.logWriterList) {
            writer.log(severity, "Unable to download bitmap", tag, exception)
          }
        }
      }
    }
    // On failure this sets geoImage to null, replacing any image from an earlier download. Loading
    // is marked complete either way.
    val imageResult = result.toResult("Unable to download bitmap")
    geoImage = imageResult.getOrNull()
    markLoadingComplete()
    imageResult
  }

  /**
   * The source is marked ready at construction, without waiting for the image.
   */
  init {
    markReady()
  }

  public constructor(source: String, bounds: GeoBounds, httpClient: HttpClient) : this(
    source,
    bounds,
    httpClient,
    nextId("http-static-image-source")
  ) {
  }

  /**
   * A null options id falls back to a generated id.
   */
  public constructor(
    source: String,
    bounds: GeoBounds,
    httpClient: HttpClient,
    options: HttpStaticImageSourceOptions
  ) : this(source, bounds, httpClient, options.id ?: nextId("http-static-image-source"), options.coroutineContext) {
  }

  override fun dispose() {
    imageDownloadAsync.cancel()
    scope.cancel()
    super.dispose()
  }

  /**
   * Returns early when both values are unchanged. Otherwise the new Deferred is assigned before
   * changedSource fires, so listeners that fetch will get the new download.
   */
  public fun change(source: String, bounds: GeoBounds) {
    if (this.source == source && this.bounds == bounds) return
    this.source = source
    this.bounds = bounds
    imageDownloadAsync.cancel()
    imageDownloadAsync = downloadImageAsync(bounds)
    changedSource.trigger(Unit)
  }

  override fun fetch(
    bounds: GeoBounds,
    size: Size,
    options: ImageFetchOptions,
    callback: (FetchProgress<Maybe<GeoImage>>) -> Unit
  ): FetchProgress<Maybe<GeoImage>>? {
    // The token pairs the URL with the current bounds. A caller that passes the same token already
    // has this image, so null is returned. After a change to a new URL the token differs, and a
    // new progress is returned.
    val token = source to this.bounds
    if (options.token == token) return null
    // The variable is declared first so the launched lambda can refer to it. The null check covers
    // the job running before the assignment.
    var progress: LoadingDataProgress<GeoImage>? = null
    progress = LoadingDataProgress(
      imageDownloadAsync,
      scope.launch {
        // Awaiting starts the lazy download if needed. The callback then runs whether the download
        // succeeded or failed. The property is read when the job runs.
        imageDownloadAsync.await()
        progress?.let { callback.invoke(it) }
      },
      token
    )
    return progress
  }

  private companion object {
    private const val TAG = "HttpStaticImageSource"
  }
}
