/*
 * Fetches raw JSON text from the Sun weather API over Ktor for three request kinds: an aggregate
 * of several products, a single atomic product, and a location point looked up by place id. Each
 * fetch builds a GET URL on the environment's base host, runs it on Dispatchers.Default, and
 * rejects non-2xx or empty bodies with SunNetworkException. The aggregate and atomic results also
 * carry the parsed Cache-Control header. The private formatters build the lazily evaluated debug
 * and warning log lines.
 */
package com.weather.weatherkit.internal

import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.weatherkit.Product
import com.weather.weatherkit.Request
import com.weather.weatherkit.Weather
import com.weather.weatherkit.net.AtomicRequestSpec
import com.weather.weatherkit.net.SunQueryEncoding
import com.weather.weatherkit.net.parseCacheControl
import com.weather.weatherkit.repository.SunAggregateFetchResult
import com.weather.weatherkit.repository.SunAtomicFetchResult
import com.weather.weatherkit.repository.SunNetworkException
import com.weather.weatherkit.repository.SunRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDate

/**
 * Ktor-backed [SunRepository].
 *
 * Builds the Sun aggregate, atomic and location-point requests, maps non-2xx
 * and empty responses to [SunNetworkException], and returns the raw body text
 * together with the parsed Cache-Control directives.
 *
 * The body is only read with `bodyAsText()` after the 2xx check.
 */
class MainSunRepository(
    val httpClient: HttpClient,
    val logger: Logger = Logger.Null,
    private val baseUrl: String? = null,
) : SunRepository {

    /**
     * DEV and STAGING share one host. Both hosts end with a slash because callers append paths
     * that have no leading slash. A host given by the app's `sun` host setting is used instead.
     */
    private fun Weather.Environment.baseUrl(): String = baseUrl ?: when (this) {
        Weather.Environment.DEV, Weather.Environment.STAGING -> "https://qaapi.forecast.example/"
        Weather.Environment.PRODUCTION -> "https://api.forecast.example/"
    }

    override suspend fun fetchAggregate(
        request: Request,
        environment: com.weather.weatherkit.Weather.Environment,
        apiKey: String,
        products: Collection<Product>,
    ): SunAggregateFetchResult = withContext(Dispatchers.Default) {
        // Sorting by cacheKeyName makes the same product set give the same path whatever the
        // collection order. Duplicates are kept, and an empty collection leaves the path ending in
        // "v3/aggcommon/".
        val shortNames = products.sortedBy { it.cacheKeyName }
            .map { SunQueryEncoding.sunShortNameFor(it) }
        // The lambda runs only if the logger evaluates it. The line holds the base URL and path
        // but no query parameters, so the apiKey does not appear in it.
        logger.debug("weather", META_TAGS) { buildAggregateRequestLine(environment, shortNames) }

        val httpRequest = HttpRequestBuilder().apply {
            url {
                takeFrom(environment.baseUrl())
                // The path is appended as already-encoded text, so the semicolons joining short
                // names go out literally. For example, short names "a" and "b" give
                // "v3/aggcommon/a;b".
                encodedPath += "v3/aggcommon/" + shortNames.joinToString(";")
                parameters.append("apiKey", apiKey)
                // Unlike fetchAtomic, a null geocode is allowed here and simply leaves the
                // parameter out.
                request.geocode?.let { parameters.append("geocode", it.toString()) }
                parameters.append("units", SunQueryEncoding.run { request.units.toSunCode() })
                parameters.append("language", SunQueryEncoding.run { request.language.tag.toSunLocale() })
                parameters.append("format", "json")
            }
            method = HttpMethod.Get
        }
        val statement = HttpStatement(httpRequest, httpClient)
        val response = statement.execute()
        // The status is checked before the body is read, so a failed response body is never turned
        // into text. The thrown exception carries the numeric code, such as 503.
        if (!response.status.isSuccess()) {
            logger.warn("weather", META_TAGS) { response.formatStatusError() }
            throw SunNetworkException(
                code = response.status.value,
                message = response.formatStatusError(),
            )
        }
        val body = response.bodyAsText()
        // A 2xx with no body still fails. For example, a 204 with empty text becomes
        // SunNetworkException(204, "Empty response body").
        if (body.isEmpty()) {
            throw SunNetworkException(response.status.value, message = "Empty response body")
        }
        logger.debug("weather", META_TAGS) { body.describeAggregateResponse() }
        // When the response has no Cache-Control header, the header lookup yields null and that
        // null is passed on to parseCacheControl.
        SunAggregateFetchResult(
            rawBody = body,
            cacheControl = parseCacheControl(response.headers[HttpHeaders.CacheControl]),
        )
    }

    override suspend fun fetchAtomic(
        product: Product,
        request: Request,
        environment: com.weather.weatherkit.Weather.Environment,
        apiKey: String,
        today: LocalDate,
    ): SunAtomicFetchResult = withContext(Dispatchers.Default) {
        // A missing geocode throws IllegalArgumentException before any logging or network call.
        val geocode = requireNotNull(request.geocode) { "fetchAtomic requires a non-null geocode" }
        // The spec decides the path, which standard parameters are sent, and any extra parameters.
        // The today date is handed to it for building that spec.
        val spec = SunQueryEncoding.atomicRequestSpecFor(product, geocode, today)
        val shortName = SunQueryEncoding.sunShortNameFor(product)
        logger.debug("weather", META_TAGS) { spec.buildAtomicRequestLine(environment) }

        val httpRequest = HttpRequestBuilder().apply {
            url {
                takeFrom(environment.baseUrl())
                encodedPath += spec.path
                parameters.append("apiKey", apiKey)
                // Each standard parameter is added only when its spec flag is set. apiKey is
                // always sent.
                if (spec.includeGeocodeQueryParam) parameters.append("geocode", geocode.toString())
                if (spec.includeUnitsQueryParam) {
                    parameters.append("units", SunQueryEncoding.run { request.units.toSunCode() })
                }
                if (spec.includeLanguageQueryParam) {
                    parameters.append("language", SunQueryEncoding.run { request.language.tag.toSunLocale() })
                }
                if (spec.includeFormatQueryParam) parameters.append("format", "json")
                // Extra parameters are appended after the standard ones. Because append adds
                // rather than replaces, a key that repeats a standard one ends up with two values.
                spec.extraQueryParams.forEach { (k, v) -> parameters.append(k, v) }
            }
            method = HttpMethod.Get
        }
        val statement = HttpStatement(httpRequest, httpClient)
        val response = statement.execute()
        if (!response.status.isSuccess()) {
            // The warning is prefixed with the product's short name so that atomic failures can be
            // told apart in logs.
            logger.warn("weather", META_TAGS) {
                "atomic $shortName: HTTP ${response.status.value}: ${response.status.description}"
            }
            throw SunNetworkException(
                code = response.status.value,
                message = "HTTP ${response.status.value}: ${response.status.description}",
            )
        }
        val body = response.bodyAsText()
        if (body.isEmpty()) {
            throw SunNetworkException(response.status.value, message = "Empty response body")
        }
        logger.debug("weather", META_TAGS) { "atomic $shortName response: ${body.length} bytes" }
        // The product field holds the Sun short name string, not the Product itself.
        SunAtomicFetchResult(
            shortName = shortName,
            rawBody = body,
            cacheControl = parseCacheControl(response.headers[HttpHeaders.CacheControl]),
        )
    }

    /**
     * Returns only the raw body text. No Cache-Control is parsed for this request.
     */
    override suspend fun fetchLocationPoint(
        placeId: String,
        language: String,
        environment: com.weather.weatherkit.Weather.Environment,
        apiKey: String,
    ): String = withContext(Dispatchers.Default) {
        logger.debug("weather", META_TAGS) { buildLocationPointRequestLine(environment) }
        val httpRequest = HttpRequestBuilder().apply {
            url {
                takeFrom(environment.baseUrl())
                encodedPath += "v3/location/point"
                parameters.append("apiKey", apiKey)
                // The place id is appended unchanged, and the URL builder encodes it as a query
                // value.
                parameters.append("placeid", placeId)
                parameters.append("language", SunQueryEncoding.run { language.toSunLocale() })
                parameters.append("format", "json")
            }
            method = HttpMethod.Get
        }
        val statement = HttpStatement(httpRequest, httpClient)
        val response = statement.execute()
        if (!response.status.isSuccess()) {
            logger.warn("weather", META_TAGS) { response.formatLocationStatusError() }
            throw SunNetworkException(
                code = response.status.value,
                message = "HTTP ${response.status.value}: ${response.status.description}",
            )
        }
        val body = response.bodyAsText()
        if (body.isEmpty()) {
            throw SunNetworkException(response.status.value, message = "Empty response body")
        }
        // The body is returned unchanged. Parsing it is left to the caller.
        body
    }

    // region Log-line formatters

    private fun buildAggregateRequestLine(
        environment: com.weather.weatherkit.Weather.Environment,
        shortNames: List<String>,
    ): String = buildString(capacity = 16 + shortNames.size * 4) {
        // The capacity above is only a starting size for the buffer. Longer output still grows the
        // buffer correctly.
        append("GET ")
        append(environment.baseUrl())
        append("v3/aggcommon/")
        append(shortNames.joinToString(";"))
    }

    /**
     * Used for aggregate failures, producing text such as "HTTP 404: Not Found". The same text is
     * sent both to the warning log and to the exception detail.
     */
    private fun HttpResponse.formatStatusError(): String = buildString {
        append("HTTP ")
        append(status.value)
        append(": ")
        append(status.description)
    }

    /**
     * Reports the length in UTF-16 chars, which the log line calls bytes. For non-ASCII bodies
     * this count can differ from the bytes actually received.
     */
    private fun String.describeAggregateResponse(): String = buildString(capacity = 32) {
        append("aggregate response: ")
        append(length)
        append(" bytes")
    }

    private fun AtomicRequestSpec.buildAtomicRequestLine(
        environment: com.weather.weatherkit.Weather.Environment,
    ): String = buildString {
        // Mirrors the atomic URL path only, without the spec's query parameters or the apiKey.
        append("GET ")
        append(environment.baseUrl())
        append(path)
    }

    private fun buildLocationPointRequestLine(
        environment: com.weather.weatherkit.Weather.Environment,
    ): String = buildString {
        // Logs the fixed location path alone. The place id and language are left out of the line.
        append("GET ")
        append(environment.baseUrl())
        append("v3/location/point")
    }

    private fun HttpResponse.formatLocationStatusError(): String = buildString {
        // The "location point" prefix separates these warnings from aggregate failures that use
        // formatStatusError. The exception detail leaves this prefix out.
        append("location point: HTTP ")
        append(status.value)
        append(": ")
        append(status.description)
    }

    // endregion
}
