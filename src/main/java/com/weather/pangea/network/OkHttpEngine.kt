package com.weather.pangea.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import com.weather.pangea.core.InputStream
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.toPangea
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.buffer
import okio.sink

@Instrumented
internal class OkHttpEngine(
  httpClient: Deferred<OkHttpClient>,
  noCacheClient: Deferred<OkHttpClient>,
) : HttpEngine {
  private val httpClient: Deferred<OkHttpClient> = httpClient
  private val noCacheClient: Deferred<OkHttpClient> = noCacheClient

  private fun HttpRequestSettings.toRequest(): Request =
    Request.Builder().apply {
      url(url)
      // header() replaces earlier values, so for a repeated name only the last value is sent.
      headers.forEach { (name, value) ->
        header(name, value)
      }

      // This comes after the caller's headers, so header() replaces any Accept-Encoding they
      // supplied.
      if (!autoUncompress) {
        // This is a trick that reappropriates the Accept-Encoding header so that OkHttp doesn't
        // uncompress the data for us.
        header("Accept-Encoding", "gzip")
      }
      method(method, body?.toRequestBody())
    }.let(OkHttp3Instrumentation::build)

  override suspend fun downloadToFile(
    requestSettings: HttpRequestSettings,
    file: String,
  ): HttpResult<String> {
    return when (val result = request(requestSettings)) {
      is HttpIoFailure -> result
      is HttpInvalidResponse -> result
      is HttpFailure -> result
      is HttpSuccess -> {
        try {
          val response = result.result
          response.toHttpResult {
            val destination = File(file).sink().buffer()
            // The cast holds for anything request returns, since it always wraps an
            // OkHttpResponse. use closes the file sink even when writeAll throws.
            destination.use { it.writeAll((response as OkHttpResponse).okResponse.body.source()) }
            HttpSuccess(file)
          }
        } catch (e: CancellationException) {
          throw e
        } catch (e: Exception) {
          HttpInvalidResponse(e)
        }
      }
    }
  }

  override suspend fun request(requestSettings: HttpRequestSettings): HttpResult<HttpResponse> {
    // Only IOException becomes HttpIoFailure. Any other exception propagates to the caller.
    return try {
      // This suspends until the chosen client's Deferred completes.
      val client = (if (requestSettings.useCache) httpClient else noCacheClient).await()
      val request = requestSettings.toRequest()
      val call = if (client == null) client.newCall(request) else OkHttp3Instrumentation.newCall(client, request)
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
    // webSocket is not a suspend function, so it cannot await the client. It throws
    // IllegalStateException until httpClient has completed, and it always uses the caching client
    // whatever useCache says.
    check(httpClient.isCompleted) { "HttpClient not initialized." }
    val okWebSocket =
      httpClient.getCompleted().newWebSocket(
        requestSettings.toRequest(),
        OkHttpWebSocketListener(listener),
      )

    return OkHttpWebSocket(okWebSocket, listener)
  }
}
