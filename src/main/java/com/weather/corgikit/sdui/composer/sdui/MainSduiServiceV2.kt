/*
 * Fetches server-driven UI pages and UI payloads from the SDUI host and returns the raw response
 * bodies as strings. Both public fetches share one path: wait until the network reports online,
 * build a request whose base URL comes from the awaited host config, log it, then hand the call to
 * the retrier and read the body on the IO dispatcher. Pages are POSTed with the context JSON as
 * the body. UI requests are GETs that flatten the same JSON into query parameters and send max-age
 * zero. A non-success status raises SduiHttpException with the code and body.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.services.Host
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.TimeSource
import kotlin.time.measureTimedValue

/**
 * [SduiServiceV2] implemented over [OkHttpClient]. Each request first waits for connectivity,
 * then resolves its URL against the SDUI [Host].
 */
internal class MainSduiServiceV2(
    private val host: Host,
    private val httpClient: OkHttpClient,
    private val retrier: NetworkRetrier,
    private val networkStateReader: NetworkStateReader,
    private val dispatchers: AppDispatchers,
    private val logger: Logger,
) : SduiServiceV2 {
    companion object {
        /**
         * Paths carry no leading slash because they are appended directly to the host URL.
         */
        private const val SDUI_PATH = "api/v1/sdui"
        private const val UI_PATH = "api/v1/sdui/ui"
        private const val TAG = "SduiServiceV2"
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }

    /**
     * Suspends until the host's SDUI config is available, then reports its environment's name.
     */
    override suspend fun environmentKey(): String = host.sdui.await().env.name

    override suspend fun fetchPage(pageName: String, contextParamsJson: String): String =
        fetch(pageKey = pageName, contextParamsJson = contextParamsJson) {
            Request.Builder()
                .url(url(SDUI_PATH))
                .post(contextParamsJson.toRequestBody(JSON_MEDIA_TYPE))
                .build()
        }

    override suspend fun fetchUi(pageKey: String, contextParamsJson: String): String =
        fetch(pageKey = pageKey, contextParamsJson = contextParamsJson) {
            // The max-age of zero asks any HTTP cache to revalidate with the server instead of
            // returning a stored copy unchecked.
            Request.Builder()
                .url(url(UI_PATH).withQueryFrom(contextParamsJson))
                .get()
                .cacheControl(CacheControl.Builder().maxAge(0, TimeUnit.SECONDS).build())
                .build()
        }

    /**
     * Shared transport for pages and UI: await connectivity, build the request, log the
     * outbound params, then let the retrier perform it.
     */
    private suspend fun fetch(pageKey: String, contextParamsJson: String, buildRequest: suspend () -> Request): String {
        // Connectivity is awaited before the request is built, so the logged wait excludes URL
        // resolution; the duration is used only for logging.
        val waited = awaitConnectivity()
        val request = buildRequest()
        logConnectivityWait(request, pageKey, waited)
        logger.d(TAG, LoggingMetaTags.sduiV2) { "$pageKey context params: $contextParamsJson" }
        return perform(request, pageKey)
    }

    /**
     * Plain string concatenation, so the host URL must end with a slash for the path to join
     * correctly; toHttpUrl throws IllegalArgumentException on a malformed result.
     */
    private suspend fun url(path: String): HttpUrl =
        "${host.sdui.await().url}$path".toHttpUrl()

    /**
     * Fold the client's query params into the URL of a GET. Null values are skipped.
     */
    private fun HttpUrl.withQueryFrom(contextParamsJson: String): HttpUrl =
        newBuilder()
            .apply {
                // jsonObject throws if the JSON is not an object. For example,
                // {"lat":40.1,"units":"e","tag":null} adds lat=40.1&units=e, and tag is dropped.
                Json.parseToJsonElement(contextParamsJson).jsonObject.forEach { (key, value) ->
                    value.asQueryValue()?.let { addQueryParameter(key, it) }
                }
            }
            .build()

    private suspend fun awaitConnectivity(): Duration {
        val startedAt = TimeSource.Monotonic.markNow()
        networkStateReader.awaitOnlineState()
        return startedAt.elapsedNow()
    }

    private fun logConnectivityWait(request: Request, pageKey: String, connectivityWait: Duration) {
        logger.d(TAG, LoggingMetaTags.sduiV2) {
            "${request.method} $pageKey, waited ${connectivityWait.inLogMillis()} for connectivity, url=${request.url}"
        }
    }

    private suspend fun perform(request: Request, pageKey: String): String {
        // Retries are left to the retrier; the response it returns is closed by use below, even
        // when an exception is thrown.
        val response = with(retrier) { httpClient.newCall(request).enqueueWithRetry() }
        return response.use { resp ->
            val (body, readTime) = measureTimedValue {
                // Reading the body blocks, so it runs on the IO dispatcher, and measureTimedValue
                // captures only the read time.
                withContext(dispatchers.io) {
                    resp.body.string()
                }
            }
            // networkResponse is null when the response came from the cache, so the log shows
            // "none".
            logger.d(TAG, LoggingMetaTags.sduiV2) {
                "$pageKey -> ${resp.code} (network ${resp.networkResponse?.code ?: "none"}) in ${resp.receivedResponseAtMillis - resp.sentRequestAtMillis}ms, ${body.length} chars read in ${readTime.inLogMillis()}"
            }
            // The body is read before the status check so the error body can be passed into the
            // exception.
            if (!resp.isSuccessful) {
                logger.e(TAG, LoggingMetaTags.sduiV2) {
                    "$pageKey failed: ${resp.code} from ${request.url}"
                }
                throw SduiHttpException(resp.code, body)
            }
            body
        }
    }

    /**
     * Primitives give their unquoted content, so "e" becomes e. Arrays and objects are sent as
     * their JSON text.
     */
    private fun JsonElement.asQueryValue(): String? =
        when (this) {
            is JsonNull -> null
            is JsonPrimitive -> content
            else -> toString()
        }
}
