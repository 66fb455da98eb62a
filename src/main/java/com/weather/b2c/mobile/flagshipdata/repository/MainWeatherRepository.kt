/*
 * Fetches named view data from the SDUI endpoint and hands it back either as a raw JSON string or
 * decoded into caller-supplied types. Every public method funnels through fetchRawResponse, which
 * POSTs the request, rejects non-2xx statuses, empty bodies and wrapper errors, and returns the
 * inner `response` as text. The public methods decode that text on Dispatchers.Default. Every
 * failure surfaces as WeatherNetworkException. Its code carries the HTTP status for HTTP and
 * empty-body failures and 0 for decode and server-error failures.
 */
package com.weather.b2c.mobile.flagshipdata.repository

import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.b2c.mobile.flagshipdata.META_TAGS
import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.WeatherViewDataRequest
import com.weather.b2c.mobile.flagshipdata.data.viewdata.WeatherViewDataResponse
import com.weather.b2c.mobile.flagshipdata.toRequestJsonParams
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Main SDUI repository implementation.
 *
 * Posts to `${config.endpoint}api/v1/sdui/view_data` with a JSON [WeatherViewDataRequest] body.
 * The server responds with a JSON [WeatherViewDataResponse] whose `response` holds the content
 * returned to callers.
 *
 * The [logger] defaults to [Logger.Null].
 */
internal class MainWeatherRepository(
    private val config: Weather.Config,
    private val httpClient: HttpClient,
    private val json: Json,
    private val logger: Logger = Logger.Null,
) : WeatherRepository {
    /**
     * Skips typed decoding and returns the unwrapped `response` text unchanged.
     */
    override suspend fun fetchRawJson(
        viewDataName: String,
        params: Map<String, String>,
    ): String = fetchRawResponse(viewDataName, params)

    override suspend fun <T : WeatherData> fetch(
        serializer: KSerializer<T>,
        viewDataName: String,
        params: Map<String, String>,
    ): T? {
        val responseString: String = fetchRawResponse(viewDataName, params)

        // Decoding runs on Dispatchers.Default so large payloads are parsed off the caller's
        // dispatcher.
        return withContext(Dispatchers.Default) {
            try {
                json.decodeFromString(serializer, responseString)
            } catch (e: SerializationException) {
                // Uses code 0 because the HTTP call succeeded and only the payload shape was
                // wrong.
                throw WeatherNetworkException(
                    0,
                    "Failed to decode '$viewDataName' response: ${e.message}",
                    e,
                )
            }
        }
    }

    override suspend fun <T : WeatherData> fetchList(
        serializer: KSerializer<T>,
        viewDataName: String,
        params: Map<String, String>,
    ): List<T>? {
        val responseString: String = fetchRawResponse(viewDataName, params)

        return withContext(Dispatchers.Default) {
            try {
                // Wraps the element serializer, so the inner `response` must be a JSON array; a
                // single object fails here with code 0.
                json.decodeFromString(ListSerializer(serializer), responseString)
            } catch (e: SerializationException) {
                throw WeatherNetworkException(
                    0,
                    "Failed to decode '$viewDataName' list response: ${e.message}",
                    e,
                )
            }
        }
    }

    // ── Private ───────────────────────────────────────────────────────────────

    private suspend fun fetchRawResponse(
        viewDataName: String,
        params: Map<String, String>,
    ): String = withContext(Dispatchers.Default) {
        // The endpoint is concatenated without a separator, so config.endpoint is expected to end
        // with a slash.
        val endpointUrl = "${config.endpoint}api/v1/sdui/view_data"

        val requestBody: String = json.encodeToString(
            serializer = WeatherViewDataRequest.serializer(),
            value = WeatherViewDataRequest(
                name = viewDataName,
                params = toRequestJsonParams(params),
            ),
        )

        logger.debug("dal", META_TAGS) { "POST $endpointUrl — viewData=$viewDataName" }

        val httpResponse: HttpResponse = httpClient.post(endpointUrl) {
            contentType(ContentType.Application.Json)
            // The body is already encoded text, so the client sends it as-is under the JSON
            // content type.
            setBody<String>(requestBody)
        }

        if (!httpResponse.status.isSuccess()) {
            // Any failure reading the error body becomes null, leaving a status-only message. A
            // 1500-character body is cut to its first 1000 characters plus an ellipsis.
            val bodySnippet: String? = runCatching { httpResponse.bodyAsText() }
                // SAFETY: network body may be unreadable — fall through to status-only message
                .getOrNull()
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
                ?.let { raw ->
                    if (raw.length <= MAX_ERROR_BODY_CHARS) raw
                    else raw.take(MAX_ERROR_BODY_CHARS) + "…"
                }

            // For example "HTTP 404: Not Found — <body>", or just the status part when no snippet
            // is available.
            val message: String =
                "HTTP ${httpResponse.status.value}: ${httpResponse.status.description}" +
                    (bodySnippet?.let { " — $it" } ?: "")

            logger.warn("dal", META_TAGS) { "$message (viewData=$viewDataName)" }
            throw WeatherNetworkException(
                httpResponse.status.value,
                message,
            )
        }

        val responseString: String = httpResponse.bodyAsText()

        // Checked before wrapper decoding so an empty 2xx body gets its own message and keeps the
        // real status code.
        if (responseString.isEmpty()) {
            throw WeatherNetworkException(
                httpResponse.status.value,
                "Empty response body",
            )
        }

        // Outer wrapper: { response, error }
        val wrapper: WeatherViewDataResponse = try {
            json.decodeFromString(
                WeatherViewDataResponse.serializer(),
                responseString,
            )
        } catch (e: SerializationException) {
            throw WeatherNetworkException(
                0,
                "Failed to decode '$viewDataName' response wrapper: ${e.message}",
                e,
            )
        }

        // A null `response` is treated as a server-side error even when the HTTP status succeeded.
        // The wrapper's `error` is reported, or "unknown" if that is also null.
        if (wrapper.response == null) {
            val errorMessage: String = wrapper.error?.toString() ?: "unknown"
            logger.warn("dal", META_TAGS) { "Server error for $viewDataName: $errorMessage" }
            throw WeatherNetworkException(
                0,
                "ViewData '$viewDataName' returned error: $errorMessage",
            )
        }

        logger.debug("dal", META_TAGS) { "Decoded $viewDataName (${responseString.length} bytes)" }

        // The inner value is turned back into text with toString, and that text is what fetch and
        // fetchList decode a second time.
        wrapper.response.toString()
    }

    private companion object {
        /** Cap on how many characters of a non-2xx body go into the error message. */
        const val MAX_ERROR_BODY_CHARS = 1000
    }
}
