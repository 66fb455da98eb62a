/*
 * An in-memory HttpEngine for tests. Responses are registered through setResponse and a
 * TestRequest, and request looks them up by the request settings, with query parameters sorted and
 * autoUncompress and autoRedirect forced to true so those flags never affect matching. Every
 * incoming request is recorded in normalized form until clearHistory is called. downloadToFile and
 * stream build on request and turn a non-success status into HttpFailure. createTestClient wires a
 * new engine into an HttpClient and returns both.
 */
package com.weather.pangea.network

import com.weather.pangea.core.InputStream
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.compress
import com.weather.pangea.core.toInputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import java.io.IOException
import java.util.concurrent.CancellationException

class HttpTestEngine : HttpEngine {

    /**
     * Maps each key to its canned result and a callback run on every match; registering an equal
     * key again replaces the earlier entry.
     */
    private val responseMap = mutableMapOf<HttpRequestSettings, Pair<HttpResult<TestResponse>, suspend (HttpRequestSettings) -> Unit>>()
    private val _requests = mutableListOf<HttpRequestSettings>()

    fun clearHistory() {
        _requests.clear()
    }

    inner class TestRequest(requestSettings: HttpRequestSettings) {

        /**
         * Built exactly as request builds its lookup key, so the same URL matches regardless of
         * query order or the two flags.
         */
        private val requestSettings = normalize(requestSettings).clearPropertiesNotInRequest()
        private var callback: suspend (HttpRequestSettings) -> Unit = {}

        /**
         * Call this before withFailure, withIoFailure or withResponse, because those capture the
         * current callback when they store the entry.
         */
        fun withCallback(callback: suspend (HttpRequestSettings) -> Unit): TestRequest {
            this.callback = callback
            return this
        }

        fun withFailure(failure: HttpFailure) {
            responseMap[requestSettings] = failure to callback
        }

        fun withIoFailure(ioFailure: IOException) {
            responseMap[requestSettings] = HttpIoFailure(ioFailure) to callback
        }

        fun withResponse(configurer: HttpResponseOptions.() -> Unit) {
            val options = HttpResponseOptions()
            options.configurer()

            // Unless statusCode is set, empty content yields 204 and any content yields 200.
            responseMap[requestSettings] =
                HttpSuccess(
                    TestResponse(
                        statusCode = options.statusCode ?: if (options.content.isEmpty()) 204 else 200,
                        message = options.message,
                        headers = options.headers,
                        bytes = options.content
                    )
                ) to callback
        }

    }

    /**
     * No file is written; a successful response only echoes back the given path.
     */
    override suspend fun downloadToFile(requestSettings: HttpRequestSettings, file: String): HttpResult<String> {
        val response = request(requestSettings)
        return when (response) {
            is HttpIoFailure,
            is HttpInvalidResponse,
            is HttpFailure -> response

            is HttpSuccess -> try {
                val testResponse = response.result
                if (testResponse.isSuccess) {
                    HttpSuccess(file)
                } else {
                    HttpFailure(testResponse.statusCode, testResponse.message, testResponse.headers)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                HttpInvalidResponse(e)
            }
        }
    }

    /**
     * Returns the backing list itself, so a reference taken earlier still reflects later requests
     * and clearHistory.
     */
    val requests: List<HttpRequestSettings>
        get() = _requests

    override suspend fun request(requestSettings: HttpRequestSettings): HttpResult<HttpResponse> {
        val normalizedSettings = normalize(requestSettings)
        _requests.add(normalizedSettings)

        // An unregistered request gets a 404 HttpFailure with a no-op callback rather than an
        // exception.
        val (result, callback) = responseMap[normalizedSettings.clearPropertiesNotInRequest()] ?: run {
            val defaultCallback: suspend (HttpRequestSettings) -> Unit = {}
            HttpFailure(404, "Unknown request $normalizedSettings", emptyMap()) to defaultCallback
        }

        // The callback receives the caller's original settings, not the normalized copy.
        callback(requestSettings)

        // With autoUncompress false, a successful body is compressed before it is returned, while
        // failures pass through unchanged.
        if (requestSettings.autoUncompress) {
            return result
        }

        return when (result) {
            is HttpIoFailure,
            is HttpInvalidResponse,
            is HttpFailure -> result

            is HttpSuccess -> try {
                val response = result.result
                val compressedResponse = response.copy(bytes = response.bytes.compress())

                HttpSuccess(compressedResponse)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                HttpInvalidResponse(e)
            }
        }
    }

    fun setResponse(url: String, configurer: HttpRequestOptions.() -> Unit = {}): TestRequest {
        val requestOptions = HttpRequestOptions(url)
        requestOptions.configurer()
        val requestSettings = HttpRequestSettings(requestOptions)

        return TestRequest(requestSettings)
    }

    @InternalPangeaApi
    override suspend fun <DataT> stream(
        requestSettings: HttpRequestSettings,
        processor: suspend (InputStream) -> Result<DataT>
    ): HttpResult<DataT> {
        val response = request(requestSettings)
        return when (response) {
            is HttpIoFailure,
            is HttpInvalidResponse,
            is HttpFailure -> response

            is HttpSuccess -> try {
                val testResponse = response.result
                if (testResponse.isSuccess) {
                    // The whole body is read into memory and handed to the processor as a stream,
                    // whose Result is converted to an HttpResult.
                    val inputStream: InputStream = testResponse.readBytes().toInputStream()
                    processor(inputStream).toHttpResult()
                } else {
                    HttpFailure(testResponse.statusCode, testResponse.message, testResponse.headers)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                HttpInvalidResponse(e)
            }
        }
    }

    override fun webSocket(requestSettings: HttpRequestSettings, listener: WebSocketListener): WebSocket {
        throw UnsupportedOperationException("WebSockets are not supported in HttpTestEngine")
    }
}

private fun HttpRequestSettings.clearPropertiesNotInRequest() = copy(
    autoUncompress = true,
    autoRedirect = true,
)

/**
 * The SupervisorJob keeps one failed worker from cancelling the other workers in the scope.
 */
fun createTestClient(
    dispatcher: CoroutineDispatcher,
    workerCount: Int = 16,
    priorityEnabled: Boolean = true,
): Pair<HttpClient, HttpTestEngine> {
    val engine = HttpTestEngine()
    return HttpClient(
        engine = engine,
        workDispatcher = WorkDispatcher(CoroutineScope(SupervisorJob() + dispatcher), workerCount, priorityEnabled)
    ) to engine
}

// Sorts the query parameters so that the same request matches regardless of parameter order
private fun normalize(settings: HttpRequestSettings): HttpRequestSettings {
    // For example "a?b=2&a=1" becomes "a?a=1&b=2"; limit 2 leaves any later '?' inside the query
    // part.
    val urlComponents = settings.url.split('?', limit = 2)
    val normalizedUrl = if (urlComponents.size <= 1) {
        settings.url
    } else {
        val sortedParams = urlComponents[1].split('&').sorted().joinToString("&")
        "${urlComponents[0]}?$sortedParams"
    }

    return settings.copy(url = normalizedUrl)
}
