/*
 * Adapts OkHttp to the HttpEngine interface and builds HttpClient instances around it. Each engine
 * call turns HttpRequestSettings into an OkHttp Request, awaits either the cached or the
 * cache-less deferred client, runs the call, and wraps the response or the IOException in an
 * HttpResult; downloadToFile and stream both build on request. The createHttpClient overloads
 * share one coroutine scope that yields the main client and lazily derives a cache-less copy of
 * it. configurePangea sets timeouts, an optional disk cache and an interceptor that turns runtime
 * exceptions into IOExceptions, so request reports them as IO failures.
 */
package com.weather.pangea.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import com.weather.pangea.core.Endian
import com.weather.pangea.core.InputStream
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.toPangea
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okio.buffer
import okio.sink

/**
 * Both timeouts are in seconds and are applied by configurePangea.
 */
private const val CONNECT_TIMEOUT = 20L
private const val READ_TIMEOUT = 15L

@Instrumented
internal class OkHttpEngine(
  httpClient: Deferred<OkHttpClient>,
  noCacheClient: Deferred<OkHttpClient>,
) : HttpEngine {
  /**
   * Each request awaits the client picked by useCache, so a lazily started client is only built on
   * first use.
   */
  private val httpClient: Deferred<OkHttpClient> = httpClient
  private val noCacheClient: Deferred<OkHttpClient> = noCacheClient

  private fun HttpRequestSettings.toRequest(): Request =
    Request.Builder().apply {
      url(url)
      headers.forEach { (name, value) ->
        header(name, value)
      }

      if (!autoUncompress) {
        // This is a trick that reappropriates the Accept-Encoding header so that OkHttp doesn't
        // uncompress the data for us.
        header("Accept-Encoding", "gzip")
      }
      // A null body is passed through as null, as OkHttp expects for methods such as GET.
      method(method, body?.toRequestBody())
    }.let(OkHttp3Instrumentation::build)

  override suspend fun downloadToFile(
    requestSettings: HttpRequestSettings,
    file: String,
  ): HttpResult<String> {
    // Failures are returned as they are; only a success goes on to write the body to the file.
    return when (val result = request(requestSettings)) {
      is HttpIoFailure -> result
      is HttpInvalidResponse -> result
      is HttpFailure -> result
      is HttpSuccess -> {
        try {
          val response = result.result
          response.toHttpResult {
            val destination = File(file).sink().buffer()
            // The cast relies on request always wrapping an OkHttpResponse; use closes the file
            // sink even when the copy throws.
            destination.use { it.writeAll((response as OkHttpResponse).okResponse.body.source()) }
            HttpSuccess(file)
          }
        } catch (e: CancellationException) {
          throw e
        } catch (e: Exception) {
          // Errors while reading or writing the body become HttpInvalidResponse, not
          // HttpIoFailure.
          HttpInvalidResponse(e)
        }
      }
    }
  }

  override suspend fun request(requestSettings: HttpRequestSettings): HttpResult<HttpResponse> {
    return try {
      // Awaiting a lazily started deferred starts it, so the first request runs okHttpFactory or
      // builds the cache-less copy.
      val client = (if (requestSettings.useCache) httpClient else noCacheClient).await()
      val request = requestSettings.toRequest()
      val call = if (client == null) client.newCall(request) else OkHttp3Instrumentation.newCall(client, request)
      // FirebasePerfOkHttpClient.execute wraps the blocking Call.execute, so this suspend function
      // holds its thread until the response arrives; only IOException is caught here.
      @Suppress("DEPRECATION")
      HttpSuccess(
        OkHttpResponse(
          FirebasePerfOkHttpClient.execute(call),
        ),
      )
    } catch (e: IOException) {
      HttpIoFailure(e)
    }
  }

  @InternalPangeaApi
  override suspend fun <DataT> stream(
    requestSettings: HttpRequestSettings,
    processor: suspend (InputStream) -> Result<DataT>,
  ): HttpResult<DataT> {
    return when (val result = request(requestSettings)) {
      is HttpIoFailure -> result
      is HttpInvalidResponse -> result
      is HttpFailure -> result
      is HttpSuccess -> {
        try {
          val response = result.result
          // The processor reads the body as a Pangea InputStream, and its Result is converted to
          // an HttpResult.
          response.toHttpResult {
            (response as OkHttpResponse)
              .okResponse
              .body
              .byteStream()
              .toPangea()
              .let { inputStream ->
                processor(inputStream).toHttpResult()
              }
          }
        } catch (e: CancellationException) {
          throw e
        } catch (e: Exception) {
          HttpInvalidResponse(e)
        }
      }
    }
  }

  override fun webSocket(
    requestSettings: HttpRequestSettings,
    listener: WebSocketListener,
  ): WebSocket {
    // This method cannot suspend, so it needs the main client to be complete already; with the
    // lazy factory, an earlier request must have awaited it.
    check(httpClient.isCompleted) { "HttpClient not initialized." }
    val okWebSocket =
      httpClient.getCompleted().newWebSocket(
        requestSettings.toRequest(),
        OkHttpWebSocketListener(listener),
      )

    return OkHttpWebSocket(okWebSocket, listener)
  }
}

/**
 * Creates a new [HttpClient] backed by an OkHttp implementation. The [OkHttpClient] is created
 * lazily by [okHttpFactory].
 */
@JvmOverloads
fun createHttpClient(
    okHttpFactory: suspend (HttpClientOptions) -> OkHttpClient,
    options: HttpClientOptions = HttpClientOptions(),
    coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
): HttpClient {
    val scope = CoroutineScope(coroutineContext)
    // With LAZY start the factory does not run until the engine first awaits this deferred.
    val okHttpClient = scope.async(start = CoroutineStart.LAZY) {
        okHttpFactory.invoke(options)
    }

    return createHttpClient(scope, okHttpClient, options)
}

/**
 * Creates a new [HttpClient] backed by the supplied [okHttpClient].
 */
@JvmOverloads
fun createHttpClient(
    okHttpClient: OkHttpClient,
    options: HttpClientOptions = HttpClientOptions(),
    coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
): HttpClient {
    // The deferred is already complete, so webSocket works at once with this overload.
    return createHttpClient(CoroutineScope(coroutineContext), CompletableDeferred(okHttpClient), options)
}

/**
 * Configures the client using the given [options].
 */
fun OkHttpClient.Builder.configurePangea(options: HttpClientOptions): OkHttpClient.Builder =
    configurePangea(options) { null }

/**
 * Configures the client using the given [options]. Relative cache directories are resolved
 * against the directory returned by [cacheRootProvider].
 */
fun OkHttpClient.Builder.configurePangea(
    options: HttpClientOptions,
    cacheRootProvider: () -> File?
): OkHttpClient.Builder {
    val cacheDirectory = options.createCacheDirectory(cacheRootProvider)
    // The size comes from options, else from the volume's total space, else 0 when there is no
    // cache directory.
    val cacheSize = options.cacheSize ?: cacheDirectory?.calculateRecommendedCacheSize() ?: 0L

    return configurePangea(cacheDirectory, cacheSize)
}

/**
 * Configures the client.
 */
fun OkHttpClient.Builder.configurePangea(cacheDirectory: File?, cacheSize: Long): OkHttpClient.Builder {
    connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
    readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)

    if (cacheDirectory != null) {
        cache(Cache(cacheDirectory, cacheSize))
    }

    // A RuntimeException thrown during the chain is rethrown as an IOException so that request
    // returns HttpIoFailure instead of throwing.
    addInterceptor { chain ->
        try {
            chain.proceed(chain.request())
        } catch (e: RuntimeException) {
            throw IOException("Unexpected exception occurred during HTTP request", e)
        }
    }

    return this
}

private fun File.calculateRecommendedCacheSize(): Long = calculateRecommendedHttpCacheSize(totalSpace)

/**
 * Returns the cache directory, creating it if needed, or null if caching is disabled or the
 * directory cannot be resolved or created.
 */
private fun HttpClientOptions.createCacheDirectory(cacheRootProvider: () -> File?): File? {
    if (cachingDisabled) {
        return null
    }

    // A relative path, including the default, needs a root from cacheRootProvider; the
    // single-argument overload supplies null, so there only absolute paths enable caching.
    val configured = File(cacheDirectory ?: "pangea")
    val directory = if (configured.isAbsolute) {
        configured
    } else {
        cacheRootProvider()?.let { File(it, configured.path) } ?: return null
    }

    // The directory is kept only if it exists or can be created; otherwise caching is turned off.
    if (!directory.exists() && !directory.mkdirs()) {
        return null
    }

    return directory
}

/**
 * Reads the whole body as an array of floats in the given [endian] byte order.
 */
internal fun ResponseBody.floats(endian: Endian): FloatArray = source().use { source ->
    source.request(Long.MAX_VALUE)
    // The whole body is buffered in memory first; bytes past a multiple of four are left unread,
    // so a 10-byte body gives 2 floats.
    val count = source.buffer.size / 4
    if (count > Int.MAX_VALUE) {
        throw IOException("Content is too large to fit into a float array")
    }

    // Each group of four bytes is read as a big- or little-endian int and its bits are reused as a
    // float.
    if (endian == Endian.BIG) {
        FloatArray(count.toInt()) { Float.fromBits(source.readInt()) }
    } else {
        FloatArray(count.toInt()) { Float.fromBits(source.readIntLe()) }
    }
}

private fun createHttpClient(
    scope: CoroutineScope,
    httpClient: Deferred<OkHttpClient>,
    options: HttpClientOptions = HttpClientOptions()
): HttpClient {
    // If the main client has a cache, newBuilder makes a copy that shares its connection pool and
    // dispatcher but has no cache; otherwise the same client is reused.
    val noCacheClient = scope.async(start = CoroutineStart.LAZY) {
        val client = httpClient.await()

        when (client.cache) {
            null -> client
            else -> client.newBuilder()
                .cache(null)
                .build()
        }
    }

    // The work dispatcher uses the same scope as the lazy clients.
    val workDispatcher = WorkDispatcher(scope, options.maxActiveDownloads, options.priorityEnabled)

    return HttpClient(OkHttpEngine(httpClient, noCacheClient), workDispatcher)
}
