/*
 * Downloads a static JSON list of clinical lab rows and reduces it to the newest row per region.
 * That result is kept in memory for cacheMillis, six hours by default. fluTypeBreakdown is the
 * entry point: it calls load, which under a mutex either returns the cache or waits for
 * connectivity, fetches, decodes and replaces the cache. Every failure is turned into a DataState
 * error instead of escaping.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.dal.core.currentTimeMillis
import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FluTypeBreakdownViewData
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Fetches `<endpoint>/ai-core/WHO_NREVSS_Clinical_Labs_small.json`, keeps the newest row per region
 * for [cacheMillis], and maps a region's row to its flu type breakdown.
 */
class StaticFileSource(
    private val httpClient: HttpClient,
    endpoint: String,
    private val json: Json,
    private val awaitOnline: suspend () -> Unit,
    private val logger: Logger = Logger.Null,
    private val clock: () -> Long = { currentTimeMillis() },
    private val cacheMillis: Long = 6 * 3_600_000L,
) {
    // Ensures exactly one slash separates the endpoint from the appended file path.
    private val baseUrl: String = if (endpoint.endsWith("/")) endpoint else "$endpoint/"
    // Serialises load, so concurrent callers wait for one fetch and then see its cache rather than
    // fetching in parallel.
    private val mutex = Mutex()

    /** The newest row per region and when it was loaded. */
    class Cached(val newestByRegion: Map<String, WhoClinicalLabsRow>, val atMillis: Long)

    // Null until the first successful load; a failed fetch leaves the previous value in place.
    private var cached: Cached? = null

    /** The newest row per region, from the cache unless [skipCache] is set or it has expired. */
    private suspend fun load(skipCache: Boolean): Map<String, WhoClinicalLabsRow> = mutex.withLock {
        // Taken before awaiting connectivity and the request, so cache age counts from when this
        // load began.
        val now = clock()
        val hit = cached
        // With the default 21,600,000 ms, data loaded at 1,000 is served until now reaches
        // 21,601,000. skipCache forces a fetch whose result still refreshes the cache.
        if (!skipCache && hit != null && now - hit.atMillis < cacheMillis) return@withLock hit.newestByRegion
        awaitOnline()
        val response = httpClient.request("${baseUrl}ai-core/WHO_NREVSS_Clinical_Labs_small.json") { method = HttpMethod.Get }
        // A non-2xx status throws with its code, which fluTypeBreakdown reports as ServerError.
        if (!response.status.isSuccess()) throw StaticFileHttpException(response.status.value)
        val body = response.bodyAsText()
        // A decoding failure throws SerializationException before the cache is written.
        val newest = newestPerRegion(json.decodeFromString(ListSerializer(WhoClinicalLabsRow.serializer()), body))
        cached = Cached(newest, now)
        newest
    }

    suspend fun fluTypeBreakdown(region: String?, skipCache: Boolean): DataState<List<FluTypeBreakdownViewData>> = try {
        // A null or blank region skips loading entirely, and an unknown region finds no row; both
        // give Available with an empty list.
        val row = region?.takeIf { it.isNotBlank() }?.let { load(skipCache)[it] }
        DataState.Available(listOfNotNull(row?.toViewData()))
    } catch (e: CancellationException) {
        // Rethrown so cancellation propagates instead of being caught below as a generic failure.
        throw e
    } catch (e: StaticFileHttpException) {
        logger.warn("StaticSourceFetch", META_TAGS) { "static file request failed: HTTP ${e.code}" }
        DataState.ServerError(e.code, "static file request failed: HTTP ${e.code}")
    } catch (e: SerializationException) {
        logger.warn("StaticSourceFetch", META_TAGS) { "static file did not parse: ${e.message}" }
        DataState.DecodeError(e.message ?: "static file did not parse")
    } catch (e: Exception) {
        logger.warn("StaticSourceFetch", META_TAGS) { "static file request failed: ${e.message}" }
        // Code 0 marks a failure with no HTTP status, such as a network error.
        DataState.ServerError(0, e.message ?: "static file request failed")
    }
}
