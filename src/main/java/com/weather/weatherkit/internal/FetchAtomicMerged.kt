package com.weather.weatherkit.internal

import com.weather.weatherkit.AtomicErrorDto
import com.weather.weatherkit.Product
import com.weather.weatherkit.Request
import com.weather.weatherkit.toAtomicErrorDtoOrNull
import com.weather.weatherkit.net.SunQueryEncoding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonObject

/**
 * Per-product atomic fetch: each [products] entry is fetched on its own, so a
 * failure of one product doesn't fail the others. The per-product successes
 * are merged into one JSON object under each product's wire `shortName`;
 * per-product *failures* are recorded under the synthetic `__atomicErrors`
 * block.
 *
 * The returned [Triple] carries the merged body, the *earliest* per-product
 * freshness end (`min`, or `now` when any product failed), and the
 * *earliest* per-product stale end (`min`).
 */
internal suspend fun CoroutineScope.fetchAtomicMerged(
    now: Long,
    products: Set<Product>,
    weather: SunWeather,
    request: Request,
): Triple<String, Long, Long> {
    // The UTC calendar date of now, shared by every product's fetch so they all ask for the same
    // day.
    val today = kotlin.time.Instant.fromEpochMilliseconds(now)
        .toLocalDateTime(TimeZone.UTC).date
    // All products are fetched concurrently in this scope; awaitAll resumes once every one has
    // finished and keeps the iteration order of products.
    val outcomes = products
        .map { product -> async { weather.atomicOutcomeFor(product, request, today) } }
        .awaitAll()
    val json = createJson()
    // Merged block carries each succeeded product's raw upstream JSON object
    // verbatim, keyed by its wire shortName. A rejected product is absent
    // here and reported under the sidecar instead.
    val merged = buildJsonObject {
        outcomes.forEach { o ->
            o.success?.let { put(it.shortName, json.parseToJsonElement(it.rawBody)) }
        }
        // The sidecar of every per-product failure, keyed by the product's
        // wire shortName; failures without an error DTO are left out.
        val failures = outcomes.filter { it.failure != null }
        if (failures.isNotEmpty()) {
            putJsonObject("__atomicErrors") {
                failures.forEach { o ->
                    val f = o.failure ?: return@forEach
                    val dto = f.toAtomicErrorDtoOrNull() ?: return@forEach
                    put(
                        SunQueryEncoding.sunShortNameFor(o.product),
                        json.encodeToJsonElement(AtomicErrorDto.serializer(), dto),
                    )
                }
            }
        }
    }
    // Recompute each SUCCEEDED product's fresh/stale window from ITS OWN
    // response's `Cache-Control`. The row's fresh end is the EARLIEST (`min`)
    // over succeeded products and its stale end is also the EARLIEST (`min`).
    //
    // Any per-product FAILURE caps the fresh end AT `now`, i.e., the row is
    // already stale. When no product succeeded, the configured TTLs are used.
    val freshness = outcomes.mapNotNull { o ->
        o.success?.let { weather.freshStaleWindowFor(it.cacheControl, now, o.product) }
    }
    // For example, fresh ends of 1000 and 1500 give 1000, but a single failed product makes the
    // row stale at now even when others succeeded.
    val anyFailure = outcomes.any { it.failure != null }
    val freshUntil = if (anyFailure) {
        now
    } else {
        freshness.minOfOrNull { it.first }
            ?: (now + weather.cacheConfig.minFreshTtl.inWholeMilliseconds)
    }
    // Stale ends use only succeeded products; for example, 4000 and 3000 give 3000. With no
    // success at all, the stale end is now plus maxStaleTtl.
    val staleUntil = if (freshness.isNotEmpty()) {
        freshness.minOfOrNull { it.second }
            ?: (now + weather.cacheConfig.maxStaleTtl.inWholeMilliseconds)
    } else {
        now + weather.cacheConfig.maxStaleTtl.inWholeMilliseconds
    }
    return Triple(merged.toString(), freshUntil, staleUntil)
}
